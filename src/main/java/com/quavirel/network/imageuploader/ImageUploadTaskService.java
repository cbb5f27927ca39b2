/*
 * Drains the shared image upload queue one task at a time. Each start command tries to run the
 * head task; the task stays queued until its callback removes it, and then the next one starts.
 * When the queue is empty the service stops itself.
 */
package com.quavirel.network.imageuploader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.ToastManager;

public class ImageUploadTaskService extends Service implements ImageUploadTask.Callback {

    private static final String TAG = "ImageUploadTaskService";

    private boolean mRunning;
    private ImageUploadTaskQueue mQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mQueue = ParkingApplication.getInstance().getImageUploadTaskQueue();
        Log.i(TAG, "Service starting!");
    }

    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        executeNext();
        // START_STICKY asks the system to restart the service if it is killed.
        return START_STICKY;
    }

    private void executeNext() {
        // Stops a second start command from launching a parallel upload; callbacks arrive on the
        // main thread like onStartCommand, so one thread touches this flag.
        if (mRunning) return;

        // peek, not remove, so the head stays queued until a callback handles it.
        ImageUploadTask task = mQueue.peek();
        if (task != null) {
            mRunning = true;
            task.execute(this);
        } else {
            Log.i(TAG, "Service stopping!");
            stopSelf();
        }
    }

    @Override
    public void onSuccess() {
        mQueue.remove();
        mRunning = false;
        ToastManager.getInstance().showStatusMessage(R.string.photo_uploaded);
        executeNext();
    }

    @Override
    public void onFailure() {
        ToastManager.getInstance().showStatusMessage(R.string.photo_upload_failed);
        // The failed task is dropped and the queue moves on to the next task, or the service
        // stops when none remain.
        mQueue.remove();
        mRunning = false;
        executeNext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
