/*
 * Downloads a URL to a file with OkHttp on a background thread and reports progress, success or
 * failure to a listener on the main thread through a Handler. getInstance lazily creates one
 * shared instance that reuses a single client. A failed or non-2xx download removes the partial
 * file, logs the error and calls onDownloadFailed.
 */
package com.valrezo.wuhua.utils.UpdataAppUtil;

import android.os.Handler;
import android.os.Looper;

import com.valrezo.wuhua.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper so every listener callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * 下载到 saveDir/fileName，回调在主线程
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final File file = new File(saveDir, fileName);
                // The output file is opened before the status check, so a non-2xx response still
                // creates it briefly; the catch below deletes it.
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the size is unknown, in which case percent stays 0.
                    final long total = response.body().contentLength();
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int last = -1;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // With a total of 1,000,000 bytes, 8,192 bytes read gives 0%, and 10,000
                        // bytes gives 1%.
                        int percent = total > 0 ? (int) (sum * 100 / total) : 0;
                        if (percent != last) { // 进度变化时才回调
                            last = percent;
                            // sum changes on the next read, so its current value is copied for the
                            // posted callback.
                            final long down = sum;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading((int) down, (int) total);
                                }
                            });
                        }
                    }
                    fos.flush();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    // The streams are already closed when this block runs, so delete can remove
                    // the file.
                    file.delete(); // 不留半截文件
                    failed(listener, e);
                }
            }
        });
    }

    /**
     * Shared by network errors and stream errors: logs the error, then posts onDownloadFailed to
     * the main thread.
     */
    private void failed(final OnDownloadListener listener, IOException e) {
        LogUtils.e("download==>" + e.toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress, int total);

        void onDownloadFailed();
    }
}
