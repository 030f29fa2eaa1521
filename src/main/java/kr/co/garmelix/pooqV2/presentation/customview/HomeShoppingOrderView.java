/*
 * Builds a bottom bar with three order buttons (automatic order, consultant, mobile order) and a
 * spacer layout, inflated into this FrameLayout. setupOrderButtons binds the buttons to one
 * home-shopping response. Each click first logs a button-click UI event and then either shows a
 * call dialog for a phone number or opens the order URL. All call dialogs go through the one
 * dialogHelper, so dismissDialog can clear whichever is open. The constructor's context must be a
 * BaseActivity, because initView casts it.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

public class HomeShoppingOrderView extends FrameLayout implements View.OnClickListener {
    /**
     * Shared by both call dialogs built in setupOrderButtons; dismissDialog clears every dialog it
     * holds.
     */
    private DialogInterfaceHelper dialogHelper = new DialogInterfaceHelper();
    private BaseActivity activity;
    private PooqApplication application;

    private LinearLayout softKeyLayout;
    private Button autoOrderButton;
    private Button consultantButton;
    private Button mobileOrderButton;

    public HomeShoppingOrderView(Context context) {
        super(context);
        initView(context);
    }

    public void dismissDialog() {
        if (dialogHelper != null) dialogHelper.clearAllDialog();
    }

    private void initView(Context context) {
        // Throws ClassCastException if the view is created with any context that is not a
        // BaseActivity.
        activity = (BaseActivity) context;
        application = (PooqApplication) activity.getApplication();

        // Inflated with no parent and then added, so the layout's root gets default FrameLayout
        // params from addView rather than its own XML layout params.
        View view = View.inflate(getContext(), R.layout.view_bottom_homeshoping, null);
        addView(view);
        autoOrderButton = view.findViewById(R.id.button_auto_order);
        // setupOrderButtons replaces these listeners with per-button ones; until it runs, clicks
        // reach the empty onClick below.
        autoOrderButton.setOnClickListener(this);

        consultantButton = view.findViewById(R.id.button_connect_consultant);
        consultantButton.setOnClickListener(this);
        mobileOrderButton = view.findViewById(R.id.button_mobile_order);
        mobileOrderButton.setOnClickListener(this);

        softKeyLayout = view.findViewById(R.id.linear_softley);
    }


    public interface EventListener {
        ;
    }

    public void setEventListener(EventListener listener) {

    }

    /**
     * The activity parameter shadows the field and is the one used for dialogs, dialing and URLs.
     * responseHomeShopping must be non-null. Its fields are read at click time, so changes made to
     * that object after setup are seen by later clicks.
     */
    public void setupOrderButtons(final Activity activity, final ResponseHomeShopping responseHomeShopping) {
        autoOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before the dialog opens, so it is recorded even if the user
                // cancels.
                sendAutoOrderCall(responseHomeShopping.contentType, responseHomeShopping.contentId);
                Utils.showDialogWithHelper(activity, activity.getString(R.string.auto_order), responseHomeShopping.orderNumber, activity.getString(R.string.call_phone), activity.getString(R.string.cancel), dialogHelper,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // 11: call button of the dialog
                                if (which == 11) {
                                    Utils.dialPhoneNumber(activity, responseHomeShopping.orderNumber);
                                }
                            }
                        });
            }
        });

        consultantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the same action item as the automatic-order button; only the dialog title
                // and number differ.
                sendConsultantCall(responseHomeShopping.contentType, responseHomeShopping.contentId);
                Utils.showDialogWithHelper(activity, activity.getString(R.string.connect_consultant), responseHomeShopping.assistantNumber, activity.getString(R.string.call_phone), activity.getString(R.string.cancel), dialogHelper,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // 11: call button of the dialog
                                if (which == 11) {
                                    Utils.dialPhoneNumber(activity, responseHomeShopping.assistantNumber);
                                }
                            }
                        });
            }
        });
        // TextUtils.isEmpty is true for both null and "", so either hides the button and leaves
        // its old listener unchanged.
        if(!TextUtils.isEmpty(responseHomeShopping.orderUrl)){
            mobileOrderButton.setVisibility(View.VISIBLE);
            mobileOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMobileOrder(responseHomeShopping.contentType, responseHomeShopping.contentId, responseHomeShopping.orderUrl);
                    MoveActivityUtils.openExternalUrlNoFlag(activity, responseHomeShopping.orderUrl);
                }
            });
        }else {
            mobileOrderButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Every event here is sent with the DETAIL event source.
     */
    private void sendUiEvent(UIEventData.Builder builder) {
        UiEventUtil.sendUiEventLog(EventSource.DETAIL, builder);
    }

    /**
     * The event carries id and type as required params and no landing params.
     */
    private void sendAutoOrderCall(String type, String id) {
        sendUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_CALL)
                .addRequiredActionParam("id", id)
                .addRequiredActionParam("type", type));
    }

    /**
     * Builds an event identical to sendAutoOrderCall, with ACTION_ITEM_CALL plus id and type.
     */
    private void sendConsultantCall(String type, String id) {
        sendUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_CALL)
                .addRequiredActionParam("id", id)
                .addRequiredActionParam("type", type));
    }

    /**
     * Differs from the call events in using ACTION_ITEM_ORDER and adding the order URL as an
     * optional landing param.
     */
    private void sendMobileOrder(String type, String id, String url) {
        sendUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_ORDER)
                .addRequiredActionParam("id", id)
                .addRequiredActionParam("type", type)
                .addOptionalLandingParam("url", url));
    }
    /**
     * softHeight is in pixels. The cast requires softKeyLayout's parent to be a LinearLayout,
     * otherwise it throws ClassCastException. Setting the params back is what triggers the new
     * layout.
     */
    public void setSoftKeyHeight(int softHeight){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) softKeyLayout.getLayoutParams();
        params.height = softHeight;
        softKeyLayout.setLayoutParams(params);
    }
}
