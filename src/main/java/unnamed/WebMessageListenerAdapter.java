/*
 * Adapts WebView's reflection-based web message callback to a WebViewCompat.WebMessageListener.
 * Each incoming message is unwrapped from its boundary handler, its ports become
 * WebMessagePortImpl objects, and its payload becomes a WebMessageCompat holding either a string
 * or a byte array. The reply proxy is wrapped once per underlying proxy. It is passed to the
 * listener field together with the message, the origin and the main-frame flag, and that field
 * must be set before any message arrives.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebMessagePortCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebMessagePortImpl;
import androidx.webkit.internal.WebViewFeatureInternal;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebMessageListenerAdapter implements WebMessageListenerBoundaryInterface {

    public WebViewCompat.WebMessageListener listener;

    @NonNull
    @Override
    public final String[] getSupportedFeatures() {
        // Feature names this adapter reports as handled, including array buffer payloads.
        return new String[]{
                "WEB_MESSAGE_LISTENER",
                "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void onPostMessage(@NonNull WebView webView,
                              @NonNull InvocationHandler messageHandler,
                              @NonNull Uri sourceOrigin,
                              boolean isMainFrame,
                              @NonNull InvocationHandler jsReplyProxyHandler) {

        WebMessageBoundaryInterface messageBoundary = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessageBoundaryInterface.class,
                messageHandler);

        InvocationHandler[] portsHandlers = messageBoundary.getPorts();
        // One compat port per handler, kept in the same order; a message with no ports gives an
        // empty array.
        WebMessagePortCompat[] compatMessagePorts = new WebMessagePortCompat[portsHandlers.length];
        for (int i = 0; i < portsHandlers.length; i++) {
            InvocationHandler portHandler = portsHandlers[i];
            // The port implementation casts the handler to its boundary interface itself.
            WebMessagePortImpl messagePort = new WebMessagePortImpl(portHandler);

            compatMessagePorts[i] = messagePort;
        }

        WebMessageCompat response;
        // The typed payload is read only when the WebView supports array buffers; otherwise the
        // message is taken as plain string data.
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            WebMessagePayloadBoundaryInterface payloadBoundary = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    WebMessagePayloadBoundaryInterface.class,
                    messageBoundary.getMessagePayload());

            // 0 is a string payload, 1 an array buffer payload
            switch (payloadBoundary.getType()) {
                case 0:
                    String data = payloadBoundary.getAsString();

                    response = new WebMessageCompat(data, compatMessagePorts);
                    break;
                case 1:
                    byte[] byteBuffer = payloadBoundary.getAsArrayBuffer();

                    response = new WebMessageCompat(byteBuffer, compatMessagePorts);
                    break;
                // An unrecognized payload type leaves response null, so the listener is not called
                // for that message.
                default:
                    response = null;
                    break;
            }
        } else {
            String data = messageBoundary.getData();

            response = new WebMessageCompat(data, compatMessagePorts);
        }

        if (response != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundary = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    JsReplyProxyBoundaryInterface.class,
                    jsReplyProxyHandler);

            // getOrCreatePeer keeps one JavaScriptReplyProxyImpl per underlying proxy, so messages
            // that share an underlying proxy give the listener the same reply object.
            JavaScriptReplyProxyImpl compatJsReplyProxy = (JavaScriptReplyProxyImpl) jsReplyProxyBoundary.getOrCreatePeer(
                    () -> new JavaScriptReplyProxyImpl(jsReplyProxyBoundary));

            listener.onPostMessage(webView, response, sourceOrigin, isMainFrame, compatJsReplyProxy);
        }
    }

}
