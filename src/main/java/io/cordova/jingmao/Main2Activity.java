/*
 * Hosts the three bottom tabs and handles results from the home tab's scanner. The radio group's
 * listener maps each button id to an index for showTab, which hides the current fragment and
 * either adds the tab's fragment the first time or shows the kept instance, so each tab keeps its
 * state between switches. A "jumpToMain" broadcast checks the services button, and that goes
 * through the same listener. Scan results that come back to onActivityResult open the scanned text
 * in CodeWebActivity.
 */
package io.cordova.jingmao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import butterknife.ButterKnife;
import io.cordova.jingmao.fragment.home.MyPre2Fragment;
import io.cordova.jingmao.fragment.home.NewHomeFragment;
import io.cordova.jingmao.fragment.home.ServiceFragment;
import io.cordova.jingmao.web.CodeWebActivity;

/**
 * The main screen: home, services and "my" tabs in frameLayout, switched by the bottom RadioGroup.
 * Each tab's fragment is added once, then hidden and shown (MyPre2Fragment relies on onHiddenChanged).
 */
public class Main2Activity extends AppCompatActivity {
    FrameLayout frameLayout;
    RadioButton rbMy;
    RadioButton rb_shopping;
    RadioGroup mainRadioGroup;
    RelativeLayout rl_notice_bg;
    WebView webView;

    /**
     * One slot per tab index 0..2, filled on first use by showTab; a null slot means that tab's
     * fragment has not been added yet.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * The fragment now visible, hidden at the start of the next showTab; null only before the
     * first call.
     */
    private Fragment current;

    // 首页"更多"发来的广播：切到服务页
    private BroadcastReceiver jumpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checking the button fires the group's listener, which calls showTab(1), so no
            // fragment change is needed here.
            rb_shopping.setChecked(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not in this switch leaves the shown tab as it is.
                switch (checkedId) {
                    case R.id.rb_home:
                        showTab(0);
                        break;
                    case R.id.rb_shopping:
                        showTab(1);
                        break;
                    case R.id.rb_my:
                        showTab(2);
                        break;
                }
            }
        });
        // showTab does not touch the radio buttons, so this only puts the home fragment on screen.
        showTab(0);
        // Registered for this activity's lifetime; onDestroy unregisters it, and the two calls
        // must stay paired because unregistering a receiver that was never registered throws.
        registerReceiver(jumpReceiver, new IntentFilter("jumpToMain"));
    }

    /**
     * Example, home then services then home: the first call adds fragments[0]; the second hides it
     * and adds fragments[1]; the third hides fragments[1] and shows fragments[0] again with its
     * state intact.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragments[index] == null) {
            fragments[index] = newTabFragment(index);
            transaction.add(R.id.frameLayout, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        current = fragments[index];
        // commit is applied later on the main thread, and it throws if it is called after the
        // activity's state has been saved.
        transaction.commit();
    }

    /**
     * Any index other than 0 or 1 yields MyPre2Fragment.
     */
    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return new NewHomeFragment();
            case 1:
                return new ServiceFragment();
            default:
                return new MyPre2Fragment();
        }
    }

    // 首页扫一扫的结果：打开扫到的链接，取消则不开
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code counts here; super runs first so other results are still
        // dispatched.
        if (requestCode == NewHomeFragment.REQUEST_CODE_SCAN_ONE && resultCode == RESULT_OK && data != null) {
            // The HmsScan parcel travels under ScanUtil.RESULT; a null parcel is ignored.
            HmsScan scan = data.getParcelableExtra(ScanUtil.RESULT);
            if (scan != null) {
                Intent intent = new Intent(this, CodeWebActivity.class);
                // The raw scanned text is passed unchanged as the page URL.
                intent.putExtra("appUrl", scan.getOriginalValue());
                intent.putExtra("appName", "扫一扫");
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, pairing with the registration in onCreate.
        unregisterReceiver(jumpReceiver);
        super.onDestroy();
    }
}
