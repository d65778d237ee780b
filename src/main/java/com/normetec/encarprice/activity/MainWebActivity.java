/*
 * Hosts the app's purchase web pages in a WebView and connects them to native screens, dialogs and
 * server checks. onCreate builds the WebView, sets the device cookie and user agent, exposes the
 * JsBridge to pages as PurchaseApp, loads the start page and fetches notices; onStart and
 * onNewIntent then route any ACTION_VIEW_URL extra into the same WebView. WebClient decides which
 * URLs stay in the WebView and which go to other apps, and at every page start it sets pageType so
 * updateGnb can show or hide the bottom bar. Back handling is split: onKeyDown walks WebView
 * history first, and onBackPressed asks for a second press within two seconds before leaving the
 * last activity.
 */
package com.normetec.encarprice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.R;
import com.normetec.encarprice.api.data.AppInfo;
import com.normetec.encarprice.api.data.DealerCheckInfo;
import com.normetec.encarprice.api.data.NoticesItem;
import com.normetec.encarprice.api.data.RecommendBody;
import com.normetec.encarprice.api.data.TicketInfo;
import com.normetec.encarprice.b.ActivityStack;
import com.normetec.encarprice.b.ObjectUtils;
import com.normetec.encarprice.b.a.CommonDialog;
import com.normetec.encarprice.c.LoginManager;
import com.normetec.encarprice.f.AuthUtils;
import com.normetec.encarprice.f.JsBridge;
import com.normetec.encarprice.f.Logger;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.BottomGnb;
import com.normetec.encarprice.view.SwipeToRefreshLayoutForWebView;
import com.normetec.encarprice.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 기능
 *  - 웹 기능을 제공하는 메인액티비티
 *  - 웹뷰를 구성
 *  - 하단칼라 선택컬러 변경
 *  
 */
@SuppressWarnings("deprecation")
public class MainWebActivity extends BaseActivity
{
	private static final String TAG = "MainWebActivity";

	private WebView webView;
	private ProgressBar progressBar;
	private SwipeToRefreshLayoutForWebView swipeRefresh;
	private CookieManager cookieManager;
	private long lastTime = 0;
	private JsBridge bridge;
	private String cookie;

	/**
	 * Set to the newest instance in onCreate; the network callbacks and the login redirect use
	 * context to show toasts and read login info.
	 */
	public static Context context;
	public static MainWebActivity activity;


	@BindView(R.id.layout_bottom_gnb)
	BottomGnb mLayoutBottomGnb;

	/**
	 * Set when the index page finishes loading and consumed in the same onPageFinished call, so
	 * history is wiped every time the index page is reached.
	 */
	boolean clearHistoryPending = false;
	/**
	 * 4 hides the bottom bar; any other value is shown as the selected menu. resolvePageType
	 * yields 1 for the index page, and onReceivedError also forces 1.
	 */
	private int pageType = 4;

    /**
     * Shared by onBackPressed and its timer task: the flag stays true for two seconds after the
     * first back press, and the timer clears it.
     */
    private Timer backTimer;
    private boolean backPressedOnce = false;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_web);
        ButterKnife.bind(this);

        context = this;
		activity = this;

		progressBar = findViewById(R.id.progress_bar);

		// Built once from the Android ID and reapplied at every page start, so each load carries
		// the same device cookie.
		cookie = "PCID=" + AuthUtils.getAndroidId(this) + "; path=/;domain=.usedcar.example;expires=01 Feb 2100 00:00:00 GMT;";

		cookieManager = CookieManager.getInstance();
		cookieManager.setCookie("https://m.usedcar.example", cookie);

		// PULL TO REFRESH
		swipeRefresh = findViewById(R.id.view_swipe_to_refresh);
		// The spinner is turned off after one second whether or not the reload has finished; it
		// does not follow page progress.
		swipeRefresh.setColorSchemeResources(R.color.color_main_blue);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				webView.reload();
				swipeRefresh.setRefreshing(true);
				(new Handler()).postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						swipeRefresh.setRefreshing(false);
					}
				}, 1000);
			}
		});

		// WEBVIEW
		webView = findViewById(R.id.webview);
		webView.setWebViewClient(new WebClient());
		webView.setWebChromeClient(new ChromeClient());

		bridge = new JsBridge(this);
		// Pages reach the bridge as window.PurchaseApp; the script injected in onPageFinished
		// calls its destroyWebView.
		webView.addJavascriptInterface(bridge, "PurchaseApp");

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);

		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			// Fixes text zoom at 100 percent so page text is not scaled by the WebView.
			webSettings.setTextZoom(100);
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}

		// Must run before the next line: setUserAgent only stores the extended string in the
		// application, and the next line reads it back and applies it.
		setUserAgent();
		webSettings.setUserAgentString(NormetecPriceApplication.getInstance().getAttribution());

		if (Logger.enabled) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		String viewUrl = getIntent().getStringExtra("ACTION_VIEW_URL");

		// An absent or empty extra counts as none, and then the index page is loaded.
		if (viewUrl == null || "".equals(viewUrl)) {
			webView.loadUrl("https://m.usedcar.example/pc/purchase_index.do");
		} else {
			String targetUrl = getIntent().getStringExtra(viewUrl);
			if (isWebUrl(targetUrl)) {
				webView.loadUrl(targetUrl);
			}
		}
		// Runs asynchronously, so a notice dialog can appear over the first page.
		checkNotices();
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.logInfo(TAG, "onStart");
		// handleIntent clears the extras it uses, so a later onStart with the same intent does not
		// load the URL again.
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.logInfo(TAG, "onNewIntent");
		handleIntent(intent);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Logger.logInfo(TAG, "onKeyDown : url : " + webView.getUrl());
		boolean result = false;
		// Back with WebView history is handled here; otherwise super passes it on and
		// onBackPressed decides whether to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
		{
			// On the info page back calls the page's closeAccLayer instead of navigating, letting
			// the page close its layer first.
			if (webView.getOriginalUrl().contains("/pc/purchase_info.do")) {
				webView.loadUrl("javascript:closeAccLayer()");
			} else {
                webView.goBack();
            }
            result = true;
        } else		{
			result = super.onKeyDown(keyCode, event);
		}
        return result;
    }

    @Override
    public void onBackPressed() {
        Logger.logInfo(TAG, "onBack : url : " + webView.getUrl());
        // The double-press guard applies only when this is the last activity in ActivityStack;
        // with others below it, back finishes right away.
        if (ActivityStack.getInstance().getActivities().size() < 2) {
            if (!backPressedOnce) {
                Toast.makeText(this, "뒤로 버튼을 한번 더 누르면 종료합니다.", Toast.LENGTH_LONG).show();
                backPressedOnce = true;
                //뒤로 버튼 클릭시 2초후 클릭횟수 초기화
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        backTimer.cancel();
                        backTimer = null;
                        backPressedOnce = false;
                    }
                };

                // Cancels any earlier timer so only one reset is pending at a time.
                if (backTimer != null) {
                    backTimer.cancel();
                    backTimer = null;
                }


                backTimer = new Timer();
                backTimer.schedule(timerTask, 2000);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode){
			case Activity.RESULT_OK:
			{
				switch (requestCode)
				{
				}
				break;
			}
		}
	}

	public boolean clearWebCache() {
		try {
			webView.clearCache(true);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}


	/******************************************************************************************
	 * FUNCTION
	 *****************************************************************************************/

	private class WebClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			Logger.logInfo(TAG, ">> shouldOverrideUrlLoading : " + url);
			boolean result = true;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
				// Reaching the login page means the web session ended, so the native login screen
				// opens and the page itself is not loaded.
				if (url.contains("/co/login.do")) {
					ToastHelper.showToast(context, R.string.txt_info_restart_login);
					goToLogin();
				} else {
					// For other web and javascript: URLs the default client returns false, so the
					// WebView loads them itself.
					result = super.shouldOverrideUrlLoading(view, url);
				}
			} else if (url.contains("intent://")) {
				try {
					// If no installed app resolves the parsed intent, the store page for the
					// intent's package opens instead; a parse or launch failure returns false so
					// the WebView handles the URL.
					Intent it = Intent.parseUri(url, 0);
					// A page may open only what a browser could: no named component or selector.
					it.addCategory(Intent.CATEGORY_BROWSABLE);
					it.setComponent(null);
					it.setSelector(null);
					if (it.resolveActivity(MainWebActivity.this.getPackageManager()) != null) {
						startActivity(it);
					} else {
						String packageName = it.getPackage();
						String marketUrl = "market://details?id=" + packageName;
						Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
						startActivity(marketIntent);
					}
				} catch (Exception ex) {
					result = false;
				}
			} else if (url.startsWith("tel:")) {
				// ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse(url));
				startActivity(callIntent);
			} else {
				try {
					// Any other scheme goes to the system; if no app takes it, false lets the
					// WebView try it.
					startActivity(intent);
				} catch (Exception e) {
					Logger.logError(TAG, "startActivity Exception : " + e);
					result = false;
				}
			}

			return result;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			Logger.logError(TAG, "onReceivedError Exception : " + errorCode);
			super.onReceivedError(view, errorCode, description, failingUrl);

			if (!isFinishing()) {
				// Forcing pageType 1 shows the bottom bar, so the user can still navigate after
				// the error; OK on the dialog finishes only when other activities remain.
				pageType = 1;
				updateGnb();
				hideLoadingDialog();

				CommonDialog dialog = new CommonDialog(MainWebActivity.this, 0);
				dialog.setMessage(getResources().getString(R.string.network_messag_connect_error));
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.setPositiveButton(getString(R.string.alert_ok), (dialog1, which) -> MainWebActivity.this.finishIfNotRoot());
				dialog.show();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			Logger.logInfo(TAG, ">> onPageStarted : " + url);

			// Recomputed at every page start, so the bottom bar follows the page being loaded.
			pageType = resolvePageType(url);
			updateGnb();

			cookieManager.setCookie("https://m.usedcar.example", cookie);
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			Logger.logInfo(TAG, ">> onPageFinished : " + url);

			if (url.endsWith("404.htm")) {
				ToastHelper.showToast(context, R.string.info_app_error);
			}

			// Each arrival at the index page rechecks the dealer's approval, and a check that
			// fails to run is ignored.
			if (url.contains("/pc/purchase_index.do")) {
				checkDealerApproval();
			}

			if (StringUtils.defaultIfEmpty(url, "").contains("/pc/purchase_index.do")) {
				clearHistoryPending = true;
				Logger.logDebug(TAG, "clear History");
			}

			if (clearHistoryPending) {
				// Clearing after the page has loaded leaves that page as the only history entry,
				// so canGoBack below is false on the index page.
				view.clearHistory();
				clearHistoryPending = false;
			}

			// Saves the page's own history.back once as appBack, then replaces back: with no
			// WebView history it calls the bridge's destroyWebView; otherwise it goes back only
			// when the document has a referrer.
			String inject = "javascript:";
			inject += "if(!window.history.appBack) {window.history.appBack = window.history.back};";

			if (!webView.canGoBack()) {
				inject += "window.history.back = function() { window.PurchaseApp.destroyWebView(); }";
			} else {
				inject += "window.history.back = function() { if(document.referrer) { window.history.appBack() } else { window.PurchaseApp.destroyWebView(); } }";
			}
			webView.loadUrl(inject);

			super.onPageFinished(view, url);
			
			// Every finished URL is kept in the application as the referrer.
			NormetecPriceApplication.getInstance().setReferrerUrl(url);
		}
	}

	private class ChromeClient extends WebChromeClient
	{
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
		{
			if (isFinishing()) {
				result.cancel();	 
			} else {
				CommonDialog dialog = new CommonDialog(MainWebActivity.this, 0);
				dialog.setMessage(message);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.setPositiveButton(getString(R.string.alert_ok), (dialog1, which) -> result.confirm());
				dialog.show();
			}
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
		{
			if (isFinishing()) {
				result.cancel();
			} else {
				CommonDialog dialog = new CommonDialog(MainWebActivity.this, 0);
				dialog.setMessage(message);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.setPositiveButton(getString(R.string.alert_ok),(dialog1, which) -> result.confirm());
				dialog.setNegativeButton(getString(R.string.alert_cancel),(dialog1, which) -> result.cancel());
				dialog.show();
			}
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			progressBar.setProgress(newProgress);
			progressBar.setVisibility(View.VISIBLE);
			// The bar and loading dialog are dismissed once progress reaches 80; a later callback
			// below 80 shows the bar again.
			if (newProgress >= 80) {
				progressBar.setVisibility(View.GONE);
				if (!isFinishing()) {
					hideLoadingDialog();
				}
			}
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

			String message = consoleMessage.message() + "-- From line "
					+ consoleMessage.lineNumber() + " of "
					+ consoleMessage.sourceId();

			Logger.logDebug(TAG, message);
			return true;
		}
	}

	/**
	 * Only the index page maps to 1; every other URL gives 4, which hides the bottom bar.
	 */
	private int resolvePageType(String url) {
		int pageType = 4;

		if (url.contains("/pc/purchase_index.do")) {
			pageType = 1;
		}
		return pageType;
	}

	private void updateGnb() {
		if (4 == pageType) {
			mLayoutBottomGnb.setVisibility(View.GONE);
		} else {
			mLayoutBottomGnb.setVisibility(View.VISIBLE);
			mLayoutBottomGnb.setSelectedGnbMenu(pageType);
		}
	}

	/**
	 * The body is posted as a sticky event after the activity starts, so CalcResultActivity can
	 * still receive it when it registers later.
	 */
	public void openCalcResult(RecommendBody body) {
		Intent intent = new Intent(this, CalcResultActivity.class);
		intent.putExtra("previousActivity", "MainWebActivity");
		startActivity(intent);
		EventBus.getDefault().postSticky(body);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the bottom bar state when the activity comes back into view.
        updateGnb();
    }

	/**
	 * Safe to call from any thread: the request and its loading dialog are started on the UI
	 * thread.
	 */
	public void refreshTickets() {
		MainWebActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				requestTicketInfo();
			}
		});
	}

	/**
	 * The loading dialog opened here is closed in both callbacks; only the first ticket in the
	 * list is shown, and an empty list shows nothing.
	 */
	private void requestTicketInfo() {
		showLoadingDialog();
		NormetecPriceApplication.getInstance().getNormetecApi().getTicketInfo(
				LoginManager.getInstance().getLoginInfo(context).getId()).enqueue(new Callback<List<TicketInfo>>() {
			@Override
			public void onResponse(Call<List<TicketInfo>> call, Response<List<TicketInfo>> response) {
				hideLoadingDialog();
				if (response.isSuccessful()) {
					List<TicketInfo> result = response.body();
					if (!ObjectUtils.isEmpty(result)) {
						String message = getString(R.string.toast_message_use_view_ticket);
						showTicketToast(message, result.get(0).getPurchaseResidue(), result.get(0).getAccidentResidue());
					}
				}
			}

			@Override
			public void onFailure(Call<List<TicketInfo>> call, Throwable t) {
				t.printStackTrace();
				hideLoadingDialog();
			}
		});
	}

	private void checkDealerApproval() {
		// Any state other than APPROVAL clears the session and sends the user to login; a failed
		// response or empty body leaves the user where they are.
		NormetecPriceApplication.getInstance().getNormetecApi().checkDealerId(LoginManager.getInstance().getLoginInfo(context).getId()).enqueue(new Callback<DealerCheckInfo>() {
			@Override
			public void onResponse(Call<DealerCheckInfo> call, Response<DealerCheckInfo> response) {
				if (response.isSuccessful()) {
					DealerCheckInfo result = response.body();
					if (result != null) {
						if (!result.getState().equals("APPROVAL")) {
							ToastHelper.showToast(MainWebActivity.context, R.string.login_message_error_id_not_approve);
							LoginManager.getInstance().clearSession(MainWebActivity.context);
							goToLogin();
						}
					}
				}
			}

			@Override
			public void onFailure(Call<DealerCheckInfo> call, Throwable t) {
				t.printStackTrace();
			}
		});
	}

	private void checkNotices() {
		// Asks the mobile API for this app's notices; only a successful response with at least one
		// notice leads to a dialog.
		String appCode = "NormetecPrice";
		final String os = "Android";
		final String pcid = "";

		NormetecPriceApplication.getInstance().getMobileApi().getAppInfo(appCode, os, pcid).enqueue(new Callback<AppInfo>() {
			@Override
			public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
				if (response.isSuccessful()) {
					AppInfo result = response.body();

					if (!ObjectUtils.isEmpty(result) && !ObjectUtils.isEmpty(result.getNotices())) {

						NoticesItem item = findNotice(result.getNotices());

						// 보여줄 공지사항이 있는지 여부를 체크
						if (!ObjectUtils.isEmpty(item)) {
							showNotice(item);
						}
					}
				}
			}

			@Override
			public void onFailure(Call<AppInfo> call, Throwable t) {
				Logger.logError(TAG, "error = " + t.getMessage());
            }
		});
	}

	/**
	 * Sorts the list in place by noticeType, highest first, and returns the first item whose rule
	 * matches, or null. Type 7 matches when the device API level is below its version number; 6
	 * and 2 match when the version, with '=' removed, equals the app version as text; 5 and any
	 * type outside 2 to 7 always match. Types 3 and 4 match exactly when the version starts with
	 * '=', otherwise when compareVersion rates it above the app version. Example: "=1.2.0" matches
	 * app 1.2.0, but "=1.2" does not.
	 */
	private NoticesItem findNotice(List<NoticesItem> items) {
		final String version = AuthUtils.getAppVersion(this);

		NoticesItem selectedItem = null;

		Collections.sort(items, (o1, o2) -> Integer.compare(o2.getNoticeType(), o1.getNoticeType()));

		for (NoticesItem item : items) {
			final int type = item.getNoticeType();            // 노출타입
			final String itemVersion = item.getVersion();            // 대상앱버전

			if (7 == type) {
				if (Build.VERSION.SDK_INT < StringUtils.toInt(item.getVersion())) {
					selectedItem = item;
					break;
				}
			} else if (6 == type) {
				if (itemVersion.replace("=", "").compareTo(version) == 0) {
					selectedItem = item;
					break;
				}
			} else if (5 == type) {
				selectedItem = item;
				break;
			} else if (4 == type) {
                if (item.getVersion().startsWith("=")) {
                    if (itemVersion.replace("=", "").compareTo(version) == 0) {
                        selectedItem = item;
                        break;
                    }
                } else {
                    if (StringUtils.compareVersion(item.getVersion(), version) > 0) {
                        selectedItem = item;
                        break;
                    }
                }
			} else if (3 == type) {
                if (item.getVersion().startsWith("=")) {
                    if (itemVersion.replace("=", "").compareTo(version) == 0) {
                        selectedItem = item;
                        break;
                    }
                } else {
                    if (StringUtils.compareVersion(item.getVersion(), version) > 0) {
                        selectedItem = item;
                        break;
                    }
                }
			} else if (2 == type) {
                if (itemVersion.replace("=", "").compareTo(version) == 0) {

                    selectedItem = item;
                    break;
                }
			} else {
				selectedItem = item;
				break;
			}
		}

		return selectedItem;
	}

	private void showNotice(NoticesItem item) {
		// The dialog can't be dismissed by touch or back, so one of the buttons set below must
		// close it.
		CommonDialog dialog = new CommonDialog(this, 0);
		dialog.setTitleText(item.getTitle());
		dialog.setMessage(item.getContents());
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		// Types up to 2 are plain notices whose OK loads the notice URL in this WebView when one
		// is given.
		if (item.getNoticeType() <= 2) {
			if (!StringUtils.isEmpty(item.getUrl())) {
				dialog.setPositiveButton(getString(R.string.alert_ok), (dialog1, which) -> {
					webView.loadUrl(item.getUrl());
				});
			} else {
				dialog.setPositiveButton(getString(R.string.alert_ok), (dialog1, which) -> {});
			}

			dialog.show();
		} else if (item.getNoticeType() == 3) {

			// Type 3 offers an update with a Later button; Update opens this app's store page and
			// finishes the activity.
			dialog.setPositiveButton(getString(R.string.alert_update), (dialog1, which) -> {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				finish();
			});

			dialog.setNegativeButton(getString(R.string.alert_later), (dialog1, which) -> {});

			dialog.show();

		} else if(item.getNoticeType() == 4) {

			// Type 4 has only the Update button, so the user must leave to the store.
			dialog.setPositiveButton(getString(R.string.alert_update), (dialog1, which) -> {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				finish();
			});

			dialog.show();

		} else if(item.getNoticeType() <= 6) {

			// Types 5 and 6 always finish the activity after OK, opening the notice URL in another
			// app first when one is given.
			dialog.setPositiveButton(getString(R.string.alert_ok), (dialog1, which) -> {
				// 공지사항에 'url' 값이 있으면 해당 링크 페이지 표시
				if(!StringUtils.isEmpty(item.getUrl())){
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(item.getUrl())));
				}

				finish();
			});

			dialog.show();

		} else if(item.getNoticeType() == 7) {

			// Type 7 uses the URL field as a mode: empty gives just OK, "exit" offers settings or
			// quitting, and any other value offers settings or opening that URL.
			String resultUrl = item.getUrl();

			if (ObjectUtils.isEmpty(resultUrl)) {

				dialog.setPositiveButton(getString(R.string.alert_ok), (dialog1, which) -> {});

			} else if("exit".equals(resultUrl)) {

				dialog.setPositiveButton(getString(R.string.alert_setting), (dialog1, which) -> {
					startActivity(new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
					finish();
				});

				dialog.setNegativeButton(getString(R.string.alert_finish), (dialog1, which) -> finish());

			} else {

				dialog.setPositiveButton(getString(R.string.alert_setting) , (dialog1, which) -> {
					startActivity(new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
					finish();
				});

				dialog.setNegativeButton(getString(R.string.alert_move_to_web), (dialog1, which) -> {
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(item.getUrl())));
					finish();
				});
			}

			dialog.show();
		}
	}

	private void setUserAgent() {
		// Extends the WebView's default user agent with the app version and two fixed markers; the
		// result is only stored here and is applied in onCreate.
		StringBuffer userAgent = new StringBuffer(webView.getSettings().getUserAgentString())
				.append(";version" + AuthUtils.getAppVersion(context))
				.append(";webView_android")
				.append(";PRICE");

		NormetecPriceApplication.getInstance().setAttribution(userAgent.toString());
	}

	public void goToLogin() {

		Intent goToLogin = new Intent(this, LoginActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing login activity and closes those above it;
		// ActivityStack then finishes every other tracked activity.
		goToLogin.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(goToLogin);

		ActivityStack.getInstance().finishOthers(LoginActivity.class.getName());
	}

    private void finishIfNotRoot() {
        // Keeps the last activity open, so the network error dialog never closes the app.
        if (ActivityStack.getInstance().getActivities().size() >= 2) {
            finish();
        }
    }

	/**
	 * Accepts only http and https, in any letter case; null or strings like tel: and javascript:
	 * give false.
	 */
	private boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	private void handleIntent(Intent intent) {

		if (intent != null) {

			if (intent.getStringExtra("ACTION_VIEW_URL") != null) {

				String urlString = intent.getStringExtra("ACTION_VIEW_URL");

				if (isWebUrl(urlString)) {
					webView.loadUrl(urlString);
				} else {
					Logger.logError(TAG, "unsupported ACTION_VIEW_URL : " + urlString);
				}

				// The extras, action, data and flags are wiped after use, so the next onStart with
				// this intent does not load the URL again.
				intent.replaceExtras(new Bundle());
				intent.setAction("");
				intent.setData(null);
				intent.setFlags(0);

			} else if(Intent.ACTION_VIEW.equals(intent.getAction())) {
				Logger.logInfo(TAG, "start extra Intent.ACTION_VIEW");
			}
		}
	}
}
