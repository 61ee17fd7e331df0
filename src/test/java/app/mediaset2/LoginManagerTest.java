package app.mediaset2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.error.CodedException;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.interactor.LoginInteractor;
import app.interceptor.AuthInterceptor;
import app.logging.FileLogger;
import app.network.SessionApi;
import app.preference.AuthPreference;

import backend.BackendServer;

import com.brinedex.data.models.AuthModel;
import com.brinedex.data.models.AuthResponseModel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sign-in through the app's LoginManager, LoginInteractor and SessionApi against the backend
 * replacement. The Retrofit wiring is the part NetworkModule does once it is in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginManagerTest {
    private final BackendServer backend = new BackendServer();
    private AuthPreference preference;
    private LoginManager manager;

    @Before
    public void setUp() throws Exception {
        backend.start(0);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        preference = new AuthPreference(context.getSharedPreferences("AppPreference", Context.MODE_PRIVATE));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(preference)).build();
        SessionApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + backend.port() + "/")
            .client(client).addConverterFactory(GsonConverterFactory.create()).build().create(SessionApi.class);
        manager = new LoginManager(preference,
            new LoginInteractor(api, new NetworkUtils(context), new HttpErrorUtils(new FileLogger(context))));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Object[] login(String password) throws InterruptedException {
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        manager.login(new AuthModel(BackendServer.SEED_EMAIL, password), (data, error) -> {
            result[0] = data;
            result[1] = error;
            done.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void seedUserSignsInAndTheTokenIsStoredUntilLogout() throws Exception {
        // Auth listeners hear of the sign-in after the token is stored.
        CountDownLatch stored = new CountDownLatch(1);
        manager.addAuthListener(response -> stored.countDown());
        Object[] result = login(BackendServer.SEED_PASSWORD);
        assertNull(result[1]);
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        assertEquals(((AuthResponseModel) result[0]).getAuthToken(), preference.getAccessToken());
        assertTrue(manager.isLoggedIn());
        manager.logout();
        assertFalse(manager.isLoggedIn());
    }

    @Test
    public void wrongPasswordReportsTheErrorAndStoresNoToken() throws Exception {
        Object[] result = login("wrong");
        assertNull(result[0]);
        assertEquals(401, ((CodedException) result[1]).getCode());
        assertFalse(manager.isLoggedIn());
    }
}
