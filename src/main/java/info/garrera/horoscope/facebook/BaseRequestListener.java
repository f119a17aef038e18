/*
 * Supplies a default for each error callback of the SDK's RequestListener that only prints the
 * stack trace, so a subclass must implement just onComplete and override whichever errors it wants
 * shown to the user.
 */
package info.garrera.horoscope.facebook;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Every default here ignores the state argument and returns normally, so the request simply ends
 * after the trace is printed.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

    public void onFacebookError(FacebookError e, final Object state) {
        e.printStackTrace();
    }

    public void onFileNotFoundException(FileNotFoundException e,
            final Object state) {
        e.printStackTrace();
    }

    public void onIOException(IOException e, final Object state) {
        e.printStackTrace();
    }

    public void onMalformedURLException(MalformedURLException e,
            final Object state) {
        e.printStackTrace();
    }
}
