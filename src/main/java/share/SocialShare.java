/*
 * Shares a title and content to Facebook, Line or WhatsApp and reports the outcome to one
 * registered callback. Facebook sharing goes through a ShareDialog whose result arrives through a
 * CallbackManager. The host activity must therefore pass its onActivityResult data to
 * handleActivityResult. Line and WhatsApp sharing send an ACTION_SEND text intent aimed at each
 * app's package. All state, including the platform tag, dialog, callback manager and listener, is
 * static, so every SocialShare object and every share call reads and replaces the same values. The
 * listener must be set through setListener before a share for any outcome to be reported.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class SocialShare {
    /**
     * platform is static and is overwritten by each getInstance call, so getPlatform reports the
     * most recent tag for every instance.
     */
    public static String facebookTag = "facebook", whatsappTag = "whatsapp", lineTag = "line", platform;

    /**
     * Created on first getInstance call and reused afterwards; the constructor ignores the
     * activity it receives.
     */
    private static SocialShare instance;
    private static ShareDialog shareDialog;
    private static ShareCallback listener;

    private static CallbackManager callbackManager;

    public SocialShare(Activity activity) {
    }

    /**
     * Always resets the platform even when the instance exists; getInstance("facebook", a) then
     * getInstance("line", b) returns one object whose getPlatform gives "line".
     */
    public static SocialShare getInstance(String platform, Activity activity) {
        if (instance == null)
            instance = new SocialShare(activity);
        setPlatform(platform);
        return instance;
    }

    /**
     * Each call replaces the callback manager and dialog, so results from a dialog opened earlier
     * no longer reach the listener; only the newest manager receives forwarded activity results.
     */
    public static void initShareDialog(final Activity activity) {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onError(FacebookException e) {
                if (listener != null)
                    listener.onError(e);
            }

            @Override
            public void onSuccess(Sharer.Result result) {
                // Passing getInstance(facebookTag, ...) also sets the shared platform to
                // "facebook" before the listener reads it.
                if (listener != null)
                    listener.onComplete(getInstance(facebookTag, activity));
            }

            @Override
            public void onCancel() {
                if (listener != null)
                    listener.onCancel();
            }
        });
    }

    /**
     * Before any Facebook share has run, the manager is null and the result is ignored.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void setPlatform(String platform) {
        SocialShare.platform = platform;
    }

    public static void shareFacebookActivity(Activity activity, String title, String content) {
        initShareDialog(activity);
        // When the dialog cannot show link content, nothing is displayed and the listener is not
        // called.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent shareContent = new ShareLinkContent.Builder()
                    .setQuote(title)
                    .setContentUrl(Uri.parse(content))
                    .build();
            if (shareDialog != null)
                shareDialog.show(shareContent);
        }
    }

    public static void shareFacebookFragment(Fragment fragment, String title, String content) {
        // Uses the fragment's host activity both for the dialog and for the callbacks.
        initShareDialog(fragment.getActivity());
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent shareContent = new ShareLinkContent.Builder()
                    .setQuote(title)
                    .setContentUrl(Uri.parse(content))
                    .build();
            if (shareDialog != null)
                shareDialog.show(shareContent);
        }
    }

    public static void shareToLineActivity(Activity activity, String title, String content) {
        try {
            // Title and content are joined by a newline; for example "Hi" and "see this" become
            // "Hi\nsee this".
            String shareText = title + "\n" + content;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Restricting the intent to one package means that, when that app is absent,
            // startActivity throws ActivityNotFoundException, which the catch below reports
            // through onError.
            intent.setPackage("jp.naver.line.android");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(intent);
            // Completion is reported as soon as the intent starts, not when the user actually
            // sends the message.
            if (listener != null)
                listener.onComplete(getInstance(lineTag, activity));
        } catch (Exception e) {
            if (listener != null)
                listener.onError(e);
            // The failure is logged under the "Platform" tag whether or not a listener is
            // registered.
            Log.d("Platform", " shareToLine e = " + e.toString());
        }
    }

    public static void shareToLineFragment(Fragment fragment, String title, String content) {
        try {
            String shareText = title + "\n" + content;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("jp.naver.line.android");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // Uses the fragment's host activity to launch the intent; any exception here,
            // including one from a missing activity, goes to the catch block.
            fragment.getActivity().startActivity(intent);
            if (listener != null)
                listener.onComplete(getInstance(lineTag, fragment.getActivity()));
        } catch (Exception e) {
            if (listener != null)
                listener.onError(e);
            Log.d("Platform", " shareToLine e = " + e.toString());
        }
    }

    public static void shareToWhatsappActivity(Activity activity, String title, String content) {
        try {
            String shareText = title + "\n" + content;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Same flow as the Line share, aimed at the WhatsApp package and reported with the
            // "whatsapp" tag.
            intent.setPackage("com.whatsapp");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(intent);
            if (listener != null)
                listener.onComplete(getInstance(whatsappTag, activity));
        } catch (Exception e) {
            if (listener != null)
                listener.onError(e);
            Log.d("Platform", " shareToWhatsapp e = " + e.toString());
        }
    }

    public static void shareToWhatsappFragment(Fragment fragment, String title, String content) {
        try {
            String shareText = title + "\n" + content;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // Launches through the fragment's host activity, and reports with the "whatsapp" tag
            // through a fresh getInstance call.
            fragment.getActivity().startActivity(intent);
            if (listener != null)
                listener.onComplete(getInstance(whatsappTag, fragment.getActivity()));
        } catch (Exception e) {
            if (listener != null)
                listener.onError(e);
            Log.d("Platform", " shareToWhatsapp e = " + e.toString());
        }
    }

    /**
     * Reads the static tag, so every instance returns the same value.
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Although called on an instance, this replaces the single static listener used by all share
     * methods.
     */
    public void setListener(ShareCallback listener) {
        SocialShare.listener = listener;
    }

    /**
     * onCancel is only triggered by the Facebook dialog; the intent-based shares report only
     * completion or error.
     */
    public interface ShareCallback {
        void onComplete(SocialShare share);

        void onCancel();

        void onError(Exception e);
    }
}
