/*
 * Static helpers for the networking layer. They pick an API host from the scene-ad service's net
 * mode, map arbitrary exceptions to Volley errors that carry a numeric code and message, and
 * replace network-level Volley errors with localized messages from the content module's resources.
 * toServerError returns null for a cancelled request, and localizeError accepts that null and
 * turns it into a generic error, so the two can be chained.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.obraren.content.base.R;
import com.obraren.content.module.IContentBaseModule;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

public final class CommerceApiUtils  {

    /**
     * Throwing here makes even reflective instantiation fail, since the class offers only static
     * methods.
     */
    private CommerceApiUtils() {
        throw new RuntimeException(CommerceApiUtils.class.getSimpleName() + " should not be instantiated");
    }

    /**
     * Net mode 0 selects ServerBucket's first host and any other value its second. The service
     * returned by getService is dereferenced directly, so it must be registered before this is
     * called.
     */
    public static String getBaseUrl() {
        IModuleSceneAdService sceneAdService = com.obraren.sceneadsdk.base.services.ServiceManager.getService(IModuleSceneAdService.class);
        if (sceneAdService.getNetMode() == 0) {
            return com.obraren.tool.bucket.ServerBucket.getInstance().getFirstApiHost();
        } else {
            return com.obraren.tool.bucket.ServerBucket.getInstance().getSecondApiHost();
        }
    }

    /**
     * 把非VolleyError的异常转成VolleyError
     */
    @Nullable
    public static VolleyError toServerError(Exception exception) {
        // Branches are tested in order, so an exception that matches several types gets the code
        // of the first branch it matches.
        VolleyError volleyError;
        // The SDK's server-error type is already a VolleyError, so it passes through with its
        // original code and message.
        if (exception instanceof StarbabaServerError) {
            volleyError = (StarbabaServerError) exception;
        }
        else if (exception instanceof JSONException) {
            // 解析报错
            StarbabaServerError error = new StarbabaServerError();
            // Each branch builds a fresh error with its own code, from -11110001 for the fallback
            // up to -11110005 for unknown host or socket problems.
            error.setErrorCode(-11110002);
            error.setMessage("\u89e3\u6790\u9519\u8bef");
            volleyError = error;
        }
        else if (exception instanceof ConnectException) {
            StarbabaServerError error = new StarbabaServerError();
            error.setErrorCode(-11110003);
            error.setMessage("\u8fde\u63a5\u5931\u8d25");
            volleyError = error;
        }
        else if (exception instanceof SocketTimeoutException) {
            StarbabaServerError error = new StarbabaServerError();
            error.setErrorCode(-11110004);
            error.setMessage("\u8fde\u63a5\u8d85\u65f6");
            volleyError = error;
        }
        else if (exception instanceof CancellationException) {
            // 取消请求
            volleyError = null;
        }
        else if (exception instanceof UnknownHostException
            || exception instanceof UnknownServiceException
            || exception instanceof SocketException) {
            // 网络未知错误、网络不可用
            StarbabaServerError error = new StarbabaServerError();
            error.setErrorCode(-11110005);
            error.setMessage("\u7f51\u7edc\u9519\u8bef");
            volleyError = error;
        }
        else {
            // 其他异常
            StarbabaServerError error = new StarbabaServerError();
            error.setErrorCode(-11110001);
            error.setMessage("\u7cfb\u7edf\u9519\u8bef");
            volleyError = error;
        }

        // Null is returned only for CancellationException. A null exception matches no instanceof
        // test, falls to the last branch and gets -11110001.
        return volleyError;
    }

    @NonNull
    public static VolleyError localizeError(VolleyError volleyError) {
        // The context is looked up on every call, so Module.get must return the content module
        // before any error is localized.
        Context context = com.obraren.content.module.Module.get(IContentBaseModule.class).getApplicationContent();
        // NoConnectionError extends NetworkError in Volley, so it is checked first to get its more
        // specific message. Any other error, including those built by toServerError, is returned
        // unchanged, and the non-null result is guaranteed only because null is replaced here.
        if (null == volleyError) {
            volleyError = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (volleyError instanceof NoConnectionError) {
            // 无网络连接
            volleyError = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (volleyError instanceof NetworkError) {
            // 网络错误
            volleyError = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }

        return volleyError;
    }

    /**
     * Uses the same net-mode switch as getBaseUrl but returns fixed literal hosts instead of
     * ServerBucket values: the first literal for mode 0, the second otherwise.
     */
    public static String getBaseUrlFallback() {
        IModuleSceneAdService sceneAdService = com.obraren.sceneadsdk.base.services.ServiceManager.getService(IModuleSceneAdService.class);
        if (sceneAdService.getNetMode() == 0) {
            return "https://api-test.service.example/";
        } else {
            return "https://api.service.example/";
        }
    }

}
