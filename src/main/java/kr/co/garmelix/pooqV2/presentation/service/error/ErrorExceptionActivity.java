/*
 * Shows a crash report built from device facts and the "error" string extra, and lets the user
 * e-mail it, copy it or close the screen.
 */
package kr.co.garmelix.pooqV2.presentation.service.error;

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

import androidx.appcompat.app.AppCompatActivity;

import kr.co.garmelix.pooqV2.R;

public class ErrorExceptionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_exception);
        TextView errorText = findViewById(R.id.tv_error);
        Button emailButton = findViewById(R.id.button_email);
        Button copyButton = findViewById(R.id.button_copy);
        Button exitButton = findViewById(R.id.button_out);

        Intent errorIntent = getIntent();
        String model = Build.MODEL;
        int sdk = Build.VERSION.SDK_INT;
        String cpuName = Build.CPU_ABI.toLowerCase();

        String buildModel = "디바이스 모델 : " + model;
        String buildSdk = "OS 버전 : " + sdk;
        String buildCpu = "CPU : " + cpuName;
        String buildAppVer = "앱 버전 : " + "";
        String buildAppCode = "앱 버전 코드 " + "-1";
        // The lines are model, SDK level, lowercase CPU ABI, app version and version code, then
        // the extra; a missing extra appends the text null, as Java string concatenation does.
        String message = buildModel + "\n" + buildSdk + "\n" + buildCpu + "\n" + buildAppVer + "\n" + buildAppCode + "\n" + errorIntent.getStringExtra("error");

        errorText.setText(message);
        // The second setType overwrites the first, so the intent goes out as message/rfc822 with
        // the on-screen report text as its body.
        emailButton.setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("plain/Text");
            i.putExtra(Intent.EXTRA_SUBJECT, "quarania crash");
            i.putExtra(Intent.EXTRA_TEXT, errorText.getText().toString());
            i.setType("message/rfc822");
            startActivity(i);
        });

        copyButton.setOnClickListener(v -> {
            Context copyContext = v.getContext();
            // The clip takes the displayed text, so it matches what the e-mail button sends; the
            // toast confirms the copy.
            ClipboardManager clipboard = (ClipboardManager) copyContext.getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("label", errorText.getText().toString());
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(copyContext, "오류 내용을 복사하였습니다.", Toast.LENGTH_SHORT).show();
        });

        exitButton.setOnClickListener(v -> {
            // Only this activity closes; the rest of the task is left as it is.
            finish();
        });

    }
}
