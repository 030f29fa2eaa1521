/*
 * Shows a web page in a fragment over the player, with a close button. onAttach keeps the host as
 * a BaseActivity and onCreate takes the application object. onViewCreated binds the views and
 * reads the "ItemWebUrl" and "data" entries from the arguments. When the URL is not empty, it
 * loads the page, adds a JavaScript interface named "Android" and turns on zoom. Closing pops the
 * back stack of the player's content fragment's child fragment manager.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.web.CustomJavaScriptInterface;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.utils.Logger;

public class ShoppingWebFragment extends Fragment {

    /**
     * Cast in onAttach; a host that is not a BaseActivity throws ClassCastException there.
     */
    private BaseActivity activity;
    public PooqApplication application;

    private FrameLayout orderFrame;
    private PooqWebView webView;
    private ImageView closeButton;

    /**
     * Read from the "data" argument in onViewCreated.
     */
    private ResponseHomeShopping homeShopping;


    public static ShoppingWebFragment newInstance() {
        ShoppingWebFragment fragment = new ShoppingWebFragment();
        // The bundle starts empty. The caller must put "ItemWebUrl" (and, if needed, "data") in it
        // before the view is created, or no page loads.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because onCreate follows onAttach.
        application = (PooqApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shopping_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        orderFrame = view.findViewById(R.id.frame_order);
        closeButton = view.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button expects a PlayerActivity host and pops the back stack of its
                // content fragment's child fragment manager. This assumes the fragment was added
                // there with a back-stack entry.
                PlayerActivity playerActivity = (PlayerActivity) activity;
                playerActivity.getContentFragment().getChildFragmentManager().popBackStack();
            }
        });

        // With no arguments, no item, or an empty URL, the web view stays blank.
        if (getArguments() != null) {
            ItemWebUrl item = (ItemWebUrl) getArguments().getSerializable("ItemWebUrl");
            homeShopping = (ResponseHomeShopping) getArguments().getSerializable("data");

            if (item != null && !"".equals(item.url)) {
                Logger.verbose("item : ", item.name + " , " + item.url);

                if (webView != null) {
                    webView.loadUrl2(this.getActivity(), item.url);
                    webView.setListener(new PooqWebView.FailureListener() {
                        @Override
                        public void onFailure() {
                        }
                    });

                    // Scripts on the loaded page can call the methods of CustomJavaScriptInterface
                    // through the global name "Android".
                    webView.getWebView().addJavascriptInterface(new CustomJavaScriptInterface(getActivity()), "Android");
                    // Turns on pinch zoom and the built-in zoom controls for the shopping page.
                    webView.getWebView().getSettings().setBuiltInZoomControls(true);
                    webView.getWebView().getSettings().setSupportZoom(true);
                }
            }
        }
    }
}
