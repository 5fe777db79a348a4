/*
 * Connects LiveTempActivity's three view fields to the views with matching IDs, and clears them
 * again on unbind.
 */
package net.duohuo.magappx.live;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.player.aliyunplayer.widget.AliyunVodPlayerView;
import com.kuniu.app.R;

public class LiveTempActivity_ViewBinding implements Unbinder {
  private LiveTempActivity target;

  public LiveTempActivity_ViewBinding(LiveTempActivity target) {
    // When only the activity is given, the lookups search the whole window starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public LiveTempActivity_ViewBinding(LiveTempActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, and names
    // the field in the message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", AliyunVodPlayerView.class);
    target.videolayout = Utils.findRequiredViewAsType(source, R.id.videolayout, "field 'videolayout'", ViewGroup.class);
    target.videoPayBoxV = Utils.findRequiredViewAsType(source, R.id.video_pay_box, "field 'videoPayBoxV'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LiveTempActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.videolayout = null;
    target.videoPayBoxV = null;
  }
}
