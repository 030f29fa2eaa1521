/*
 * Shows and updates the one ongoing download notification of a foreground service.
 * showForegroundNotification builds a custom RemoteViews layout and the notification, creates the
 * channel and puts the service in the foreground under ID 4414. updateNotification then changes
 * those same shared remoteViews and notification objects for each NotificationState and re-posts
 * them under that ID, and loadArtwork has Glide draw the active item's image into them. Status
 * text is prefixed with counts read from the DownloadQueue singleton. Until
 * showForegroundNotification has run, remoteViews is null, so updateNotification and loadArtwork
 * do nothing.
 */
package kr.co.garmelix.pooqV2.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bumptech.glide.request.target.NotificationTarget;

import java.util.Random;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.repository.download.DownloadContentsRepository;
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.download.DownloadContentsActivity;
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadQueue;
import kr.co.garmelix.pooqV2.presentation.notification.NotificationHelper;

public class DownloadNotificationManager {

    /**
     * States handled by updateNotification; the four error states switch the layout to detail text
     * and make the notification dismissable.
     */
    public enum NotificationState {
        DOWNLOADING,
        COMPLETE,
        NETWORK_ERR,
        CAPACITY_ERR,
        SSL_ERR,
        UNKNOWN_ERR,
        UI_UPDATE,
        CLEAR
    }
    
	/**
	 * Created lazily by getInstance and reset only by clearInstance; while it exists, the app
	 * passed to later getInstance calls is ignored.
	 */
	private static DownloadNotificationManager instance;
	private PooqApplication application;
	private NotificationManager notificationManager;
	/**
	 * Created in showForegroundNotification and changed in place by every update; re-posting the
	 * same notification object is what refreshes the view on screen.
	 */
	private RemoteViews remoteViews;
	private Notification notification;
	private DownloadContentsRepository downloadRepository;
	/**
	 * Kept in a field so the Runnable posted by loadArtwork can read it; it is bound to
	 * remoteViews, notification and ID 4414.
	 */
	private NotificationTarget artworkTarget;
	
    public DownloadNotificationManager (PooqApplication app) {
        this.downloadRepository = new DownloadContentsRepository();
        this.application = app;
    }
    
    /**
     * Builds the "[done/total] " prefix, for example "[2/5] " for 2 completed out of 5 queued. It
     * is read fresh on each update so it follows the queue.
     */
    private String getProgressPrefix() {
    	DownloadQueue queue = DownloadQueue.INSTANCE;
    	return "[" + queue.countCompleted() + "/" + queue.size() + "]" + " ";
    }
    
    /**
     * Returns the cached instance, building it from app only on the first call or after
     * clearInstance.
     */
    public static DownloadNotificationManager getInstance(PooqApplication app) {
        if (instance == null) {
            instance = new DownloadNotificationManager(app);
        }
        return instance;
    }

    /**
     * The intent opens DownloadContentsActivity with a TYPE extra and NETWORK_ERROR set to false.
     * CLEAR_TOP with SINGLE_TOP reuses an existing activity at the top instead of stacking a new
     * one. Request code 0 and the lack of an update flag give every call the same PendingIntent
     * identity, and every caller here passes 100.
     */
    private PendingIntent createContentIntent(int contentType) {
        Intent intent = new Intent(application, DownloadContentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", contentType);
        bundle.putBoolean("NETWORK_ERROR", false);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(DeepLinkHandler.intentActionStart);
        return PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The manager is fetched lazily because this may run before showForegroundNotification.
     * cancelAll also removes the random-ID completion notices posted by COMPLETE.
     */
    public void cancelNotifications() {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		notificationManager.cancelAll();
	}

    /**
     * Must run before updateNotification and loadArtwork, because it creates the remoteViews and
     * notification they change.
     */
    public void showForegroundNotification(String title, Service runningService)
    {
        notificationManager =
                (NotificationManager) application.getSystemService(application.NOTIFICATION_SERVICE);
        // This layout holds the status text, the progress container, the percentage, the detail
        // text and two artwork views that are shown or hidden later.
        remoteViews = new RemoteViews(application.getPackageName(), R.layout.download_notification_layout);

        notification = new NotificationHelper(application)
        		.buildDownloadNotification(title)
				.setStyle(new Notification.DecoratedCustomViewStyle())
				.setCustomBigContentView(remoteViews)
				.build();

        // Ongoing and no-clear stop the user from swiping the notification away during a download;
        // the error, COMPLETE and CLEAR states replace these flags with AUTO_CANCEL.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        notification.contentIntent = createContentIntent(100);

        // Android Oreo 대응
        NotificationChannel mChannel = new NotificationChannel("downloadchannel", "Download Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel whose ID already exists does not fail, so repeated calls to this
        // method are allowed.
        notificationManager.createNotificationChannel(mChannel);

        // Notification ID cannot be 0.
        runningService.startForeground(4414, notification);

    }
    
    /**
     * Only the static reference is dropped; this object and any posted notification stay. The next
     * getInstance builds a new object whose remoteViews is null.
     */
    public void clearInstance() {
    	instance = null;
    }
    
    /**
     * paramPercent of -1 leaves the progress bar unchanged in DOWNLOADING and UI_UPDATE.
     * paramMessage is read only by UNKNOWN_ERR.
     */
    public void updateNotification(NotificationState paramState, int paramPercent, String paramMessage) {
    	
    	// Computed once before the switch, so every text in a single call uses the same counts.
    	String progressPrefix = getProgressPrefix();
    	
    	if (remoteViews != null) {
	        DownloadItemModel activeItem;
			switch(paramState) {
	            case DOWNLOADING:
	            	// With no active item there is no name to show, so nothing is changed or
	            	// posted.
	            	activeItem = DownloadQueue.INSTANCE.findActive();
					if (activeItem == null) {
						break;
					}
					// Restores the progress layout (bar and percentage shown, detail hidden),
					// undoing any error layout set earlier.
					remoteViews.setViewVisibility(R.id.notification_progress_container, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tv_download_notification_detail, View.GONE);
					remoteViews.setViewVisibility(R.id.tv_download_percentage, View.VISIBLE);
	                String msg = progressPrefix + activeItem.getContentName();
					remoteViews.setTextViewText(R.id.tv_download_notification_status, msg);
					// For example, 42 sets the bar to 42 of 100 and the text to "42%"; -1 keeps
					// the previous values.
					if (paramPercent > -1) {
						remoteViews.setProgressBar(R.id.download_notification_progress, 100, paramPercent, false);
	                    remoteViews.setTextViewText(R.id.tv_download_percentage, paramPercent + "%");
					}
	                // Posting under the foreground ID replaces the existing notification instead
	                // of adding a second one.
	                notificationManager.notify(4414, notification);
	                break;
	            // Unlike the other error states, this one does not need an active item, and it
	            // shows the same network connection error detail as NETWORK_ERR.
	            case SSL_ERR:
	            	notification.flags = Notification.FLAG_AUTO_CANCEL;
	                remoteViews.setViewVisibility(R.id.notification_progress_container, View.GONE);
					remoteViews.setViewVisibility(R.id.tv_download_notification_detail, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tv_download_percentage, View.GONE);
					String text = progressPrefix + application.getResources().getString(R.string.download_suspended);

					// The user gets both a short toast and the updated notification text.
					Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
					remoteViews.setTextViewText(R.id.tv_download_notification_status, text);
					remoteViews.setTextViewText(R.id.tv_download_notification_detail,application.getResources().getString(R.string.download_network_connection_error));
					notificationManager.notify(4414, notification);
					break;
	            case NETWORK_ERR:
	            	activeItem = DownloadQueue.INSTANCE.findActive();
					if (activeItem == null) {
						break;
					}
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					remoteViews.setViewVisibility(R.id.notification_progress_container, View.GONE);
					remoteViews.setViewVisibility(R.id.tv_download_notification_detail, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tv_download_percentage, View.GONE);
					text = progressPrefix + application.getResources().getString(R.string.download_suspended);

					Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
					remoteViews.setTextViewText(R.id.tv_download_notification_status, text);
					remoteViews.setTextViewText(R.id.tv_download_notification_detail, application.getResources().getString(R.string.download_network_connection_error));
					notificationManager.notify(4414, notification);
					break;
	            case CAPACITY_ERR:
	            	activeItem = DownloadQueue.INSTANCE.findActive();
					if (activeItem == null) {
						break;
					}
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					remoteViews.setViewVisibility(R.id.notification_progress_container, View.GONE);
					remoteViews.setViewVisibility(R.id.tv_download_notification_detail, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tv_download_percentage, View.GONE);
					text = progressPrefix + application.getResources().getString(R.string.download_suspended);

					Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
					remoteViews.setTextViewText(R.id.tv_download_notification_status, text);
					remoteViews.setTextViewText(R.id.tv_download_notification_detail,application.getResources().getString(R.string.download_not_enough_capacity));
					// Unlike the other error states, this one also resets the tap intent before
					// posting.
					notification.contentIntent = createContentIntent(100);
					notificationManager.notify(4414, notification);
					break;
	            case UNKNOWN_ERR:
	            	activeItem = DownloadQueue.INSTANCE.findActive();
					if (activeItem == null) {
						break;
					}
	                notification.flags = Notification.FLAG_AUTO_CANCEL;
	                remoteViews.setViewVisibility(R.id.notification_progress_container, View.GONE);
	                remoteViews.setViewVisibility(R.id.tv_download_notification_detail, View.VISIBLE);
	                remoteViews.setViewVisibility(R.id.tv_download_percentage, View.GONE);
					text = progressPrefix + application.getResources().getString(R.string.download_suspended);

					Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
	                remoteViews.setTextViewText(R.id.tv_download_notification_status, text);
	                // The detail line shows the caller's message as given.
	                remoteViews.setTextViewText(R.id.tv_download_notification_detail, paramMessage);
	                notificationManager.notify(4414, notification);
	                break;
	            case COMPLETE:
	            	// DEFAULT_ALL turns on the default sound, vibration and lights for the next
	            	// post. This state does not need an active item.
	            	notification.flags = Notification.FLAG_AUTO_CANCEL;
	                notification.defaults = Notification.DEFAULT_ALL;
	                remoteViews.setViewVisibility(R.id.notification_progress_container, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.tv_download_notification_detail, View.GONE);
					remoteViews.setViewVisibility(R.id.tv_download_percentage, View.VISIBLE);
					text = progressPrefix + application.getString(R.string.download_complete);
					// The toast appears only while the queue still has items.
					if (DownloadQueue.INSTANCE.hasItems()) {
						Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
					}
					remoteViews.setTextViewText(R.id.tv_download_notification_status, text);
					// The percent is used here without the -1 check, so callers are expected to
					// pass a real value.
					remoteViews.setProgressBar(R.id.download_notification_progress, 100, paramPercent, false);
	                remoteViews.setTextViewText(R.id.tv_download_percentage, paramPercent + "%");
					notification.contentIntent = createContentIntent(100);
					// The notification is posted only when every queued item is finished, for
					// example size 3 with 3 completed. The foreground-ID notification is then
					// cancelled and the final state is posted under a random ID from 0 to 9998. In
					// every other case the view is changed but nothing is posted.
					if (DownloadQueue.INSTANCE.hasItems()
							&& DownloadQueue.INSTANCE.size() == DownloadQueue.INSTANCE.countCompleted()) {					
						int random = (new Random()).nextInt(9999); 
						notificationManager.cancel(4414);
						notificationManager.notify(random, notification);
					}
	                break;
	            // Changes only the text and progress, keeping whatever visibility and flags the
	            // previous state left.
	            case UI_UPDATE:
		            activeItem = DownloadQueue.INSTANCE.findActive();
					if (activeItem == null) {
						break;
					}
	                text = progressPrefix + activeItem.getContentName();
	                remoteViews.setTextViewText(R.id.tv_download_notification_status, text);
					if (paramPercent > -1) {
						remoteViews.setProgressBar(R.id.download_notification_progress, 100, paramPercent, false);
						remoteViews.setTextViewText(R.id.tv_download_percentage, paramPercent + "%");
					}
					notificationManager.notify(4414, notification);
	            	break;
	            case CLEAR:
	            	// The flags and defaults are set on the shared notification, so they carry
	            	// over to any later re-post of it.
	            	notification.flags = Notification.FLAG_AUTO_CANCEL;
	                notification.defaults = Notification.DEFAULT_ALL;
	                notificationManager.cancel(4414);
	                break;
	            default:
	            	break;
			}
        }
    }
    
    /**
     * A "movie" play type uses the landscape view at 84 by 120. Any other type uses the portrait
     * view at 210 by 120. The unused view is hidden so that only one artwork view shows.
     */
    public void loadArtwork() {
    	if (remoteViews != null) {
	    	final DownloadItemModel model = DownloadQueue.INSTANCE.findActive();
			if (model != null) {
				int imgWidth, viewId;
				int imgHeight = 120;
				if (model.getPlayType().equals("movie")) {
					remoteViews.setViewVisibility(R.id.iv_notification_artwork_portrait, View.GONE);
					imgWidth = 84;
					viewId = R.id.iv_notification_artwork_landscape;
				} else {
					remoteViews.setViewVisibility(R.id.iv_notification_artwork_landscape, View.GONE);
					imgWidth = 210;
					viewId = R.id.iv_notification_artwork_portrait;
				}
				remoteViews.setViewVisibility(viewId, View.VISIBLE);
				
				// When the bitmap arrives, NotificationTarget sets it into viewId and re-notifies
				// under ID 4414. The null tag matches the untagged notify calls above.
				artworkTarget = new NotificationTarget(application, imgWidth, imgHeight, 
						viewId, remoteViews, notification, 4414, null);
					
				// Glide's into must be called on the main thread, so posting to the main looper
				// lets this method be called from any thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
					// loadImageIntoTarget returns without loading when there is no network or the
					// URL is empty, so the chosen view stays visible with its current image.
					ImageLoader.getInstance().loadImageIntoTarget(application, 
									model.getImgUrl(), artworkTarget);
					}
				});
			}
    	}
    }
    
}
