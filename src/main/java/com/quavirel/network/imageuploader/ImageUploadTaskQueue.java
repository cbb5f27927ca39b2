/*
 * Persists pending image uploads in a Tape FileObjectQueue stored in the app's files directory,
 * writing each task as UTF-8 JSON through Gson. Each add writes the task to the file first and
 * then starts ImageUploadTaskService.
 */
package com.quavirel.network.imageuploader;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.ObjectQueue;
import com.squareup.tape.TaskQueue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * File-backed queue of pending image uploads; tasks are stored as JSON so they survive a restart.
 * Adding a task starts ImageUploadTaskService, which drains the queue.
 */
public class ImageUploadTaskQueue extends TaskQueue<ImageUploadTask> {

    /**
     * The name is fixed, so every queue created through create() uses the same file.
     */
    private static final String FILENAME = "image_upload_task_queue";

    private final Context mContext;

    private ImageUploadTaskQueue(ObjectQueue<ImageUploadTask> delegate, Context context) {
        super(delegate);
        mContext = context;
    }

    public static ImageUploadTaskQueue create(Context context, Gson gson) {
        File queueFile = new File(context.getFilesDir(), FILENAME);
        try {
            // Opening the file can fail with an IOException, which is rethrown unchecked because
            // the queue cannot work without it.
            FileObjectQueue<ImageUploadTask> delegate = new FileObjectQueue<>(queueFile, new GsonConverter(gson));
            // Keeps the application context rather than the caller's, so an activity passed in is
            // not held by the queue.
            return new ImageUploadTaskQueue(delegate, context.getApplicationContext());
        } catch (IOException e) {
            throw new RuntimeException("Unable to create file queue.", e);
        }
    }

    @Override
    public void add(ImageUploadTask entry) {
        // The task is written before the service starts, so the service finds it when it reads the
        // queue.
        super.add(entry);
        mContext.startService(new Intent(mContext, ImageUploadTaskService.class));
    }

    /**
     * Tasks are read back as ImageUploadTask: subclasses only add parameters, which live in its fields.
     */
    private static class GsonConverter implements FileObjectQueue.Converter<ImageUploadTask> {
        private final Gson mGson;

        GsonConverter(Gson gson) {
            mGson = gson;
        }

        @Override
        public ImageUploadTask from(byte[] bytes) {
            return mGson.fromJson(new String(bytes, StandardCharsets.UTF_8), ImageUploadTask.class);
        }

        @Override
        public void toStream(ImageUploadTask task, OutputStream bytes) throws IOException {
            Writer writer = new OutputStreamWriter(bytes, StandardCharsets.UTF_8);
            mGson.toJson(task, writer);
            // Closing the writer flushes Gson's buffered output into the stream; without it the
            // stored entry could be empty or cut short.
            writer.close();
        }
    }
}
