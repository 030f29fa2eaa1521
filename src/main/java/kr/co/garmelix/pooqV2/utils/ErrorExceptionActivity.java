/*
 * Shows a crash report screen that puts the device model, SDK level, CPU ABI and app version
 * lines, then the launching intent's "error" extra, into one text view. Three buttons act on the
 * text the view holds at click time. One sends it through an ACTION_SEND intent with a fixed
 * subject, one copies it to the clipboard with a toast, and one closes the activity.
 */
package kr.co.garmelix.pooqV2.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.garmelix.pooqV2.R;

public class ErrorExceptionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error_exception);

		final TextView tvError = (TextView)findViewById(R.id.tv_error);
		Button buttonEmail = (Button)findViewById(R.id.button_email);
		Button buttonCopy= (Button)findViewById(R.id.button_copy);
		Button buttonOut= (Button)findViewById(R.id.button_out);

		Intent i = getIntent();
		String deviceInfo = String.format("디바이스 모델 : %s", Build.MODEL);
		int osVersion = Build.VERSION.SDK_INT;
		String osInfo = String.format("OS 버전 : %s", osVersion);
		String cpuInfo = String.format("CPU : %s", Build.CPU_ABI.toLowerCase());
		String appVersionName = String.format("앱 버전 : %s", "");
		String appVersionCode = String.format("앱 버전 코드 %s", -1);
		// If the intent has no "error" extra, getStringExtra returns null and the concatenation
		// ends with the word null.
		String strErrorMsg= deviceInfo+"\n"+osInfo+"\n"+cpuInfo+"\n"+appVersionName+"\n"+appVersionCode+"\n"+i.getStringExtra("error");
		tvError.setText(strErrorMsg);

		buttonEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("plain/Text");
				email.putExtra(Intent.EXTRA_SUBJECT, "quarania crash");
				email.putExtra(Intent.EXTRA_TEXT,tvError.getText().toString());
				// This second setType replaces the first, so the intent is sent with the type
				// message/rfc822.
				email.setType("message/rfc822");
				startActivity(email);
			}
		});

		buttonCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("label",tvError.getText().toString());
				// This replaces whatever the primary clip held before.
				clipboard.setPrimaryClip(clip);
				Toast.makeText(context, "오류 내용을 복사하였습니다.", Toast.LENGTH_SHORT).show();
			}
		});

		buttonOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ErrorExceptionActivity.this.finish();
			}
		});

	}
}
