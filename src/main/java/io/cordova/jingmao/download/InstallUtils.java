/*
 * Builder-style helper: with(context) creates an instance, the three setters fill it in, and
 * startDownload must come last. startDownload calls onStart on the caller's thread, downloads with
 * OkHttp on a new thread, then posts either onComplete followed by install, or onFail, to the main
 * thread.
 */
package io.cordova.jingmao.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an apk off the main thread, then opens the system installer for it.
 */
public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onFail(Exception e);
    }

    private final Context context;
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context;
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Set apkUrl and apkPath first; a null value throws inside the worker thread and is reported
     * through onFail.
     */
    public void startDownload() {
        if (callBack != null) {
            callBack.onStart();
        }
        // Bound to the main looper, so the callbacks and install run on the main thread whichever
        // thread calls startDownload.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(apkPath);
                try {
                    download(file);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onComplete(file.getPath());
                            }
                            install(file);
                        }
                    });
                } catch (final Exception e) {
                    // Any failure ends here, including a non-2xx status, a missing body or a file
                    // error, and install is not attempted.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFail(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void download(File file) throws IOException {
        file.getParentFile().mkdirs();
        Request request = new Request.Builder().url(apkUrl).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Rejects non-2xx responses before any file is written; a 404, for example, becomes
            // IOException "HTTP 404".
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // Both streams close even when a read or write throws; an existing file at apkPath is
            // overwritten.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // read returns -1 at the end of the stream; only len bytes are written, because a
                // read may fill the 8192-byte buffer only partly.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider", so a provider with exactly that
        // authority must cover the file's folder, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI; NEW_TASK is needed because
        // context may not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
