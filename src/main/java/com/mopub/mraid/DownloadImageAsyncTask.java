/*
 * Downloads one image URL into the device's shared Pictures folder and asks the media scanner to
 * index it. It then tells the listener whether this worked. doInBackground does all network and
 * file work off the main thread and returns a Boolean. onPostExecute passes that Boolean to
 * reportResult on the main thread. The saved file is named from the path of the final URI, taken
 * from the Location header if one is sent, plus the image subtype of the Content-Type.
 */
package com.mopub.mraid;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.mopub.common.Preconditions;
import com.mopub.common.util.ResponseHeader;
import com.mopub.common.util.Streams;
import com.mopub.mobileads.factories.HttpClientFactory;
import com.mopub.network.HeaderUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

class DownloadImageAsyncTask extends AsyncTask<String, Void, Boolean> {
    @NonNull private final Context context;
    @NonNull private final DownloadImageAsyncTaskListener callback;
 
    public DownloadImageAsyncTask(@NonNull final Context context, @NonNull final DownloadImageAsyncTaskListener callback) {
        // The application context is kept because the media scanner connection uses it after the
        // download. A caller's Activity context may be gone by then.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }
 
    @NonNull
    private File getPictureStoragePath() {
        return new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES);
    }
 
    /**
     * Returns null when the URI has no path. For example, path /img/cat with Content-Type
     * "image/png; charset=x" gives cat.png, and /img/cat.png with that type stays cat.png. Only
     * the first part containing image/ is used.
     */
    private String getFileNameForUriAndHeaders(@NonNull final URI uri, @NonNull final HttpResponse response) {
        final String originalPath = uri.getPath();
        if (originalPath == null) {
            return null;
        }
 
        String fileName = new File(originalPath).getName();
        final Header contentType = response.getFirstHeader("Content-Type");
        if (contentType != null) {
            String[] mime = contentType.getValue().split(";");
            for (String substring : mime) {
                if (substring.contains("image/")) {
                    // The text after the slash is the subtype, so "image/png" gives ".png".
                    final String suffix = "." + substring.split("/")[1];
                    if (!fileName.endsWith(suffix)) {
                        fileName += suffix;
                    }
                    break;
                }
            }
        }
        return fileName;
    }
 
    private void loadPictureIntoGalleryApp(@NonNull final String filePath) {
        final MoPubMediaScannerConnectionClient client = new MoPubMediaScannerConnectionClient(filePath, null);
        final MediaScannerConnection scannerConnection = new MediaScannerConnection(this.context, client);
        client.setMediaScannerConnection(scannerConnection);
        scannerConnection.connect();
    }
 
    @Override
    protected Boolean doInBackground(@NonNull final String... params) {
        Preconditions.checkState(params.length > 0);
        Preconditions.checkNotNull(params[0]);
        final File directory = getPictureStoragePath();
        // The result is ignored. If the folder is missing and cannot be made, opening the output
        // file below throws an IOException, and the task returns false.
        directory.mkdirs();
 
        final URI originalUri = URI.create(params[0]);
        final HttpClient httpClient = HttpClientFactory.create();
        final HttpGet httpGet = com.mopub.common.HttpClient.initializeHttpGet(originalUri.toString());
 
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
 
        try {
            final HttpResponse response = httpClient.execute(httpGet);
            inputStream = response.getEntity().getContent();
            // The body is read from this response whatever its status. The Location header only
            // changes which path names the file.
            final String redirectUriString = HeaderUtils.extractHeader(response, ResponseHeader.LOCATION);
            final URI redirectUri = redirectUriString != null ? URI.create(redirectUriString) : originalUri;
            final String fileName = getFileNameForUriAndHeaders(redirectUri, response);
            final File file = new File(directory, fileName);
            outputStream = new FileOutputStream(file);
            Streams.copyContent(inputStream, outputStream);
            // Scanning starts only after the whole body has been copied, so the gallery never
            // indexes a partial file.
            loadPictureIntoGalleryApp(file.toString());
            return true;
        } catch (IOException e) {
            // Return false below; the finally block closes the streams.
        } finally {
            Streams.closeStream(inputStream);
            Streams.closeStream(outputStream);
        }
        return false;
    }
 
    protected void reportResult(Boolean result) {
    	// A null result counts as failure, as does false.
    	if (result != null && result) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        reportResult(result);
    }
}
