package fensadex.example.dell.kpai;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

/** Starts the backend stand-in (stubs/server) once for the test JVM, and waits for the app's answers. */
public final class Backend {

    private Backend() {
    }

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        Process server = new ProcessBuilder("java", "stubs/server/StubServer.java", "--until-stdin-closes")
                .redirectErrorStream(true).start();
        // kept where every Robolectric sandbox sees it, so its standard input stays open until the JVM ends
        System.getProperties().put("kpai.backend", server);
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && !line.equals("ready")) {
            System.out.println(line);
        }
        if (line == null) {
            fail("the backend stand-in did not start");
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 80), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Types the user name and password into a new Login screen and taps "log in". */
    public static Login submitLogin(String user, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.ux_ed_username_loginPage)).setText(user);
        ((EditText) login.findViewById(R.id.ux_ed_password_loginPage)).setText(password);
        login.findViewById(R.id.ux_btn_login_loginPage).performClick();
        return login;
    }

    /** Logs a seeded user in through the Login screen, as a rep does before any other job. */
    public static void logIn(String user, String password) throws Exception {
        start();
        final Login login = submitLogin(user, password);
        await(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    /** Logs the seeded user "ravi" (id 1) in. */
    public static void logIn() throws Exception {
        logIn("ravi", "ravi@123");
    }

    /** Runs the main looper until the condition holds: Volley answers on it from its own threads. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("no answer from the backend stand-in");
    }

    /** The stand-in's answer to the latest post there, as Volley cached it; null before it came. */
    public static JSONObject answer(Context context, String url) throws Exception {
        DiskBasedCache cache = new DiskBasedCache(new File(context.getCacheDir(), "volley"));
        cache.initialize();
        Cache.Entry entry = cache.get("1-" + url);
        return entry == null ? null : new JSONObject(new String(entry.data, "UTF-8"));
    }
}
