/*
 * Lets the user pick one authenticator group from a dialog and returns the pick through the
 * activity result. onCreate reads a JSON list of authenticator-info lists and a title list from
 * the launching intent. It builds an adapter in which each row stacks one sub-row per
 * authenticator in the matching group, and it puts a header view above the list. The dialog is
 * hidden on pause, shown on resume and dismissed on stop, and each exit path puts an int
 * "selectedIndex" extra in the result.
 */
package com.skplanet.fido.uaf.tidclient.combolib.client.asm;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.skplanet.fido.uaf.tidclient.combolib.client.protocol.asm.AuthenticatorInfo;
import com.skplanet.fido.uaf.tidclient.util.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import logging.LogTag;
import tid.sktelecom.ssolib.IdRes;
import tid.sktelecom.ssolib.LayoutRes;
import tid.sktelecom.ssolib.StringRes;

public class AuthenticatorSelectorActivity extends Activity {

    public static final String TAG = LogTag.of(AuthenticatorSelectorActivity.class);

    /**
     * Kept so the anonymous dialog listeners can reach this activity to set its result and finish
     * it.
     */
    Context context = this;

    /**
     * Replaced in onCreate by the intent's title list, whose size sets how many rows the adapter
     * offers.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Built in onCreate, which runs before onResume, so it exists by the time onResume shows it.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, "onCreate()");
        setContentView(LayoutRes.fido_combo_activity_authenticator_selector);

        Intent intent = getIntent();

        // Authenticator List 가지고 오기. (intent 를 통해서 가져왔음.)
        final String matchedAuthenticatorInfosJson = intent.getStringExtra("matchedAuthenticatorInfos");
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson
        // builds lists of AuthenticatorInfo instead of untyped maps.
        Type dataType = new TypeToken<ArrayList<ArrayList<AuthenticatorInfo>>>() {
        }.getType();
        final List<ArrayList<AuthenticatorInfo>> matchedAuthenticatorInfos = new Gson().fromJson(matchedAuthenticatorInfosJson, dataType);
        titles = intent.getStringArrayListExtra("authenticatorTitles");
        String uafIntentType = intent.getStringExtra("UAFIntentType");

        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, LayoutRes.fido_combo_authenticator_selector_list, titles) {
            @Override
            public View getView(final int position, View convertView, final ViewGroup parent) {
                LayoutInflater inflater = getLayoutInflater();
                LinearLayout ll = (LinearLayout) inflater.inflate(LayoutRes.fido_combo_authenticator_parent_selector_list, parent, false);
                // Authenticator List 를 가지고 옵니다.
                if (matchedAuthenticatorInfos.size() > 0) {
                    // The adapter position indexes the group list directly, so group i must line
                    // up with title i; one group can hold several authenticators, and all of them
                    // are drawn inside this single row.
                    ArrayList<AuthenticatorInfo> authenticatorInfos = matchedAuthenticatorInfos.get(position);
                    for (AuthenticatorInfo authenticatorInfo : authenticatorInfos) {
                        View rowView = inflater.inflate(LayoutRes.fido_combo_authenticator_selector_list, ll, false);
                        ImageView imageView = (ImageView) rowView.findViewById(IdRes.fido_combo_authenticator_icon);
                        if (authenticatorInfo.getIcon() != null) {
                            String icon = authenticatorInfo.getIcon();
                            try {
                                // The first 22 characters are dropped before Base64 decoding. A
                                // shorter string or invalid Base64 throws and lands in the catch,
                                // which shows the stock info icon instead.
                                byte[] raw = Base64.decode(icon.substring(22).getBytes("UTF-8"), Base64.DEFAULT);
                                Bitmap decodedIcon = BitmapFactory.decodeByteArray(raw, 0, raw.length);
                                imageView.setImageBitmap(decodedIcon);
                            } catch (Exception e) {
                                e.printStackTrace();
                                imageView.setImageResource(android.R.drawable.ic_menu_info_details);
                            }
                        } else {
                            imageView.setImageResource(android.R.drawable.ic_menu_info_details);
                        }
                        TextView title = (TextView) rowView.findViewById(IdRes.fido_combo_authenticator_title);
                        title.setText(authenticatorInfo.getTitle());

                        TextView description = (TextView) rowView.findViewById(IdRes.authenticator_desc);
                        description.setText(authenticatorInfo.getDescription());

                        // Sub-rows are inflated with attachToRoot false, so each one is added here
                        // explicitly, in group order.
                        ll.addView(rowView);
                    }
                }
                return ll;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringRes.fido_combo_authenticator_selector_dialog_title);
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                Intent intent = new Intent();
                // The header view sits at list position 0, so subtracting one turns the clicked
                // position into the group index; tapping the first group gives position 1 and
                // returns 0.
                intent.putExtra("selectedIndex", position - 1);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
        });
        dialog = builder.create();
        // Outside touches do not close the dialog, so only a row tap, a cancel or leaving the
        // activity ends it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Intent intent = new Intent();
                // A cancel still reports RESULT_OK, so callers must read -1 as no selection
                // instead of relying on the result code.
                intent.putExtra("selectedIndex", -1);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
        });
        ListView listView = dialog.getListView();
        listView.setDividerHeight(4);
        View viewHeader = getLayoutInflater().inflate(LayoutRes.fido_combo_authenticator_selector_header, listView, false);
        listView.addHeaderView(viewHeader);
        listView.setHeaderDividersEnabled(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log(TAG, "onPause()");
        // Hiding rather than dismissing keeps the dialog so that onResume can show it again.
        if (dialog != null)
            dialog.hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(TAG, "onResume()");
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log(TAG, "onStop()");
        if (dialog != null)
            dialog.dismiss();
        // Stopping always ends the selection: the dialog is dismissed and the activity finishes
        // with RESULT_CANCELED and index -1, so the picker does not stay open in the background.
        Intent intent = new Intent();
        intent.putExtra("selectedIndex", -1);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
