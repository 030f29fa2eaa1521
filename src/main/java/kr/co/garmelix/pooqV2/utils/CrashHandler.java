/*
 * Handles an uncaught exception by turning its stack trace into a report, starting
 * ErrorExceptionActivity with that report and then ending the process. It uses the application
 * instance as the context, so it does not need an activity in the foreground.
 */
package kr.co.garmelix.pooqV2.utils;

import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.service.error.ErrorExceptionActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final String newline = "\n";

    public CrashHandler() {
        super();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // Printing the trace into a StringWriter captures it, causes included, as a single string.
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        exception.printStackTrace(printWriter);
        StringBuilder errorReport = new StringBuilder();
        errorReport.append("**************** CAUSE OF ERROR ****************\n\n");
        errorReport.append(result.toString());
        Context context  = PooqApplication.getInstance();
        Intent errorIntent = new Intent(context, ErrorExceptionActivity.class);
        errorIntent.setAction(DeepLinkHandler.INTENT_ACTION_START);
        errorIntent.putExtra("error", errorReport.toString());
        DebugLogger.INSTANCE.logDebug("Exception", "errorReport : " + errorReport);
        // Starting an activity from the application context requires the new-task flag.
        errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(errorIntent);
        // The error screen is started before the kill, so it opens in a new process; exit status
        // 10 is used if control reaches System.exit.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
