/*
 * Looks up the system's HTTP proxy for a URL through the default ProxySelector and returns it as a
 * host and port value. Also records whether the platform release string names a 4.4.0 to 4.4.3
 * build.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URISyntaxException;
import java.net.URL;

public final class ProxyUtils {

    public static final boolean isLegacyAndroid;

    static {
        String androidVersion = Build.VERSION.RELEASE;
        boolean legacy = false;
        // Finds "4.4." and tests the next character. "4.4.2" sets legacy and "4.4.4" does not;
        // "4.4" alone has no match, and "4.4." ends before the character check.
        int i = androidVersion.indexOf("4.4.");
        if (i >= 0) {
            int start = i + 4;
            if (start < androidVersion.length()) {
                char c = androidVersion.charAt(start);
                if (c <= '3') {
                    legacy = true;
                }
            }
        }
        isLegacyAndroid = legacy;
    }

    public static final class ProxyAddress {

        @NonNull
        public final String host;

        public final int port;

        public ProxyAddress(@NonNull String host, int port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final ProxyAddress that = (ProxyAddress) o;

            if (port != that.port) return false;
            return host.equals(that.host);
        }

        @Override
        public int hashCode() {
            int result = host.hashCode();
            result = 31 * result + port;
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(host).append(':').append(port);
            return builder.toString();
        }
    }

    /**
     * Asks about a fixed http URL, so the answer is the proxy the selector picks for plain web
     * traffic. Returns null when no HTTP proxy is set.
     */
    @Nullable
    public static ProxyAddress getSystemProxy() {
        try {
            final URL url = new URL("http://www.browser.example");
            return getProxyForUrl(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public static ProxyAddress getProxyForUrl(URL url) { //获取指定URL的系统代理
        String host = null;
        int port = -1;
        try {
            Proxy proxy;
            try {
                synchronized (ProxyUtils.class) {
                    // Uses only the first proxy the selector lists. An empty list throws, and the
                    // outer catch turns that into a null result.
                    proxy = ProxySelector.getDefault().select(url.toURI()).get(0);
                }
            } catch (URISyntaxException e) {
                proxy = Proxy.NO_PROXY;
            } catch (IllegalArgumentException e1) {
                proxy = Proxy.NO_PROXY;
            }
            // Only an HTTP proxy with a socket address counts. DIRECT and SOCKS entries leave host
            // null, so the method returns null.
            if (proxy != null && proxy.type() == Proxy.Type.HTTP && proxy.address() instanceof InetSocketAddress) {
                InetSocketAddress address = ((InetSocketAddress) proxy.address());
                // An unresolved address has no IP, so its host name is used; otherwise the numeric
                // IP string is used.
                if (address.isUnresolved()) {
                    host = address.getHostName();
                }
                else {
                    host = address.getAddress().getHostAddress();
                }

                port = address.getPort();
            }
        } catch (Exception e) {
            //忽略异常
        }
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        // A missing port, reported as -1 or 0, defaults to 80; any other port is kept.
        return new ProxyAddress(host, port == -1 || port == 0 ? 80 : port);
    }

}
