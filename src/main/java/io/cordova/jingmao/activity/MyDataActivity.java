/*
 * Shows the user's profile from a reply cached locally instead of calling the network.
 * readStoredUser queries the userInfo table in userInfo.db and returns the content column of the
 * last matching row. That JSON is parsed into UserMsgBean, and showUser fills the text fields from
 * it. The head image comes separately, from the imgUrl extra. With nothing cached, every field
 * keeps its layout text.
 */
package io.cordova.jingmao.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import io.cordova.jingmao.R;
import io.cordova.jingmao.bean.UserMsgBean;
import io.cordova.jingmao.db.MyDatabaseHelper;
import io.cordova.jingmao.utils.SPUtils;

/**
 * 个人资料: the logged-in user's data as the "my" tab stored it (the User_Msg reply in
 * userInfo.db), and the head image at the extra imgUrl.
 */
public class MyDataActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        AppSetting.initTitleBar(this, "个人资料");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // Without imgUrl the head view keeps whatever the layout sets.
        if (imgUrl != null) {
            Glide.with(this).load(imgUrl).placeholder(R.mipmap.zwt).into((ImageView) findViewById(R.id.iv_head));
        }
        String content = readStoredUser();
        if (content != null) {
            showUser(JSON.parseObject(content, UserMsgBean.class));
        }
    }

    // The content column of the userInfo row whose userId is the stored personName, or null.
    private String readStoredUser() {
        // Opens the database at version 1 through the helper.
        MyDatabaseHelper helper = new MyDatabaseHelper(this, "userInfo.db", null, 1);
        // The userId column is matched against the stored personName value, not the stored userId.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select * from userInfo where userId = ?",
                new String[]{(String) SPUtils.get(this, "personName", "")});
        String content = null;
        // When several rows match, the last one read wins.
        while (cursor.moveToNext()) {
            content = cursor.getString(cursor.getColumnIndex("content"));
        }
        cursor.close();
        return content;
    }

    private void showUser(UserMsgBean user) {
        // A cached failure reply, or one without obj, leaves the screen as laid out.
        if (!user.isSuccess() || user.getObj() == null) {
            return;
        }
        UserMsgBean.Modules modules = user.getObj().getModules();
        setText(R.id.tv_nickname, modules.getMemberNickname());
        setText(R.id.tv_username, modules.getMemberUsername());
        setText(R.id.tv_member_id, modules.getMemberId());
        // Only the first department is shown; a null or empty list leaves tv_department unchanged.
        if (modules.getDptCodes() != null && modules.getDptCodes().size() > 0) {
            setText(R.id.tv_department, modules.getDptCodes().get(0).getDptName());
        }
        setText(R.id.tv_phone, modules.getMemberPhone());
        setText(R.id.tv_mail, modules.getMemberMailbox());
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
