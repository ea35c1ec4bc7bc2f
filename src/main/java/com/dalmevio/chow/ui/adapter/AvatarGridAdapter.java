/*
 * Shows local images in a grid, with a check box and a shaded cover on each selected one, and
 * keeps a set of selected entities in step with each item's selected flag. Taps on images go to
 * onClick, which reads the position from the image's tag. While countExtract plus the set's size
 * is under maxTotal, a tap toggles the item. Once that sum reaches maxTotal, selected items can
 * still be cleared. With a limit of one and no extra count, tapping another image moves the
 * selection to it, and unselectedPreviousView and refresh clear the earlier one. In any other full
 * case a toast reports the limit.
 */
package com.dalmevio.chow.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.SquareImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashSet;

public class AvatarGridAdapter extends BaseListAdapter<ImageInfoEntity>
    implements View.OnClickListener {
  /**
   * 记录之前点击的position 默认为-1不是一个有效的position位置 当记录了有效的position时 先把该position对应的item设置为未选中状态
   */
  private int previousPosition = -1;// 当前点击位置
  /**
   * refresh uses this to find the on-screen cell for a position.
   */
  private GridView gridView;
  /**
   * Membership relies on ImageInfoEntity equals and hashCode; getView also adds or removes bound
   * items to match their flags.
   */
  private HashSet<ImageInfoEntity> mSelectedEntities;
  private DisplayImageOptions optionsLocal;
  /**
   * 允许选择总个数
   */
  private int maxTotal = 1;
  /**
   * Counted against maxTotal together with the set's size: with maxTotal 9 and countExtract 3, six
   * taps fill the selection and the seventh shows the toast.
   */
  private int countExtract = 0;

  private Activity act;

  /**
   * Returns a copy, so callers cannot change the adapter's set through it.
   */
  public ArrayList<ImageInfoEntity> getSelectedItems() {
    return new ArrayList<ImageInfoEntity>(mSelectedEntities);
  }

  public void setTotal(int total, int countExtract) {
    this.maxTotal = total;
    this.countExtract = countExtract;
  }

  /**
   * Adds to the current selection rather than replacing it; null is ignored.
   */
  public void setEntities(ArrayList<ImageInfoEntity> selectedEntities) {

    if (selectedEntities != null) {
      this.mSelectedEntities.addAll(selectedEntities);
    }
  }

  public AvatarGridAdapter(Activity act, GridView gridView) {
    super(act);
    this.act = act;
    this.gridView = gridView;
    mSelectedEntities = new HashSet<ImageInfoEntity>();

    // 以下属性 作用于本地图片
    FadeInBitmapDisplayer mFadeImg = new FadeInBitmapDisplayer(200);
    DisplayImageOptions.Builder mBuilder =
        new DisplayImageOptions.Builder()
            .displayer(mFadeImg)
            .cacheInMemory(true)
            .cacheOnDisc(false)
            // 在loading的过程中显示默认图片
            .showImageOnLoading(R.drawable.default_img)
            // URI为空时显示的默认图片
            .showImageForEmptyUri(R.drawable.default_img)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            // 如果下载失败显示默认失败
            .showImageOnFail(R.drawable.default_img);

    optionsLocal = mBuilder.build();

  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Holder holder = null;
    if (convertView == null) {
      holder = new Holder();
      convertView = View.inflate(act, R.layout.item_image_grid, null);
      holder.iv = (SquareImageView) convertView.findViewById(R.id.qiv_photo);
      holder.cover = convertView.findViewById(R.id.shadow_cover);
      holder.selected = (CheckBox) convertView.findViewById(R.id.isselected);
      // The listener is attached once per new cell; onClick depends on the position tag set below
      // and on the image's parent being a FrameLayout.
      holder.iv.setOnClickListener(this);
      convertView.setTag(holder);
    } else {
      holder = (Holder) convertView.getTag();
    }

    ImageInfoEntity item = getItem(position);
    if (item.getImagePath() != null) {
      ImageLoader.getInstance().displayImage("file://" + item.getImagePath(),
          holder.iv, optionsLocal);
    }
    item.setSelected(item.isSelected());
    // Binding brings the set in line with the item flag, so a bound item's membership follows what
    // is drawn.
    if (item.isSelected()) {
      mSelectedEntities.add(item);
      holder.selected.setChecked(true);
      holder.cover.setVisibility(View.VISIBLE);
    } else {
      mSelectedEntities.remove(item);
      holder.selected.setChecked(false);
      holder.cover.setVisibility(View.GONE);
    }
    holder.iv.setTag(position);
    return convertView;
  }

  class Holder {
    private SquareImageView iv;
    private CheckBox selected;
    private View cover;
  }

  // 刷新单个item 对应position的item
  private void refresh(int position) {
    int start = gridView.getFirstVisiblePosition();
    // getChildAt counts from the first visible cell, so a position scrolled off screen gives null
    // and is only redrawn when it is next bound.
    View view = gridView.getChildAt(position - start);
    if (view != null) {
      Holder holder = (Holder) view.getTag();
      holder.cover = view.findViewById(R.id.shadow_cover);
      holder.selected = (CheckBox) view.findViewById(R.id.isselected);
      holder.selected.setChecked(false);
      holder.cover.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    int position = (Integer) v.getTag();
    ImageInfoEntity item = getItem(position);
    FrameLayout layout = (FrameLayout) v.getParent();

    // Views are found by child index in the cell layout: index 2 is taken as the check box and
    // index 1 as the cover.
    CheckBox selected = (CheckBox) layout.getChildAt(2);
    View cover = layout.getChildAt(1);
    int currentCount = mSelectedEntities.size();
    if (countExtract + currentCount < maxTotal) { // 选图总数小于最大数，可以随便选
      if (!item.isSelected()) {
        // This is recorded only on selection, so it holds the last item selected, which the
        // single-choice swap below clears.
        previousPosition = position;

        item.setSelected(true);
        selected.setChecked(true);
        cover.setVisibility(View.VISIBLE);
        mSelectedEntities.add(item);
      } else {
        item.setSelected(false);
        selected.setChecked(false);
        cover.setVisibility(View.GONE);
        mSelectedEntities.remove(item);
      }
    } else if (countExtract + currentCount >= maxTotal) {
      if (item.isSelected()) {
        // 如果当前是选中的，就可编辑
        item.setSelected(!item.isSelected());
        selected.setChecked(false);
        cover.setVisibility(View.GONE);
        mSelectedEntities.remove(item);
      } else {// 如果禁选了
        // Single-choice case: with maxTotal 1 and countExtract 0, tapping a second image empties
        // the set, unchecks the earlier one and selects the new one.
        if (maxTotal == 1 && countExtract < maxTotal) {
          mSelectedEntities.clear();
          unselectedPreviousView();
          previousPosition = position; // 更新索引
          item.setSelected(true);
          selected.setChecked(true);
          cover.setVisibility(View.VISIBLE);
          mSelectedEntities.add(item);
        } else {
          TipTool.onCreateToastDialog(mContext, String.format(mContext.getString(R.string.select_full), maxTotal));
        }
      }
    }
  }

  /**
   * 设置之前点击的item为未选中状态
   */
  private void unselectedPreviousView() {
    // -1 means no selection has been recorded since the adapter was created, so there is no cell
    // to clear.
    if (previousPosition != -1) {
      ImageInfoEntity previousItem = getItem(previousPosition);
      previousItem.setSelected(false);
      mSelectedEntities.remove(previousItem);
      refresh(previousPosition);
    }
  }
}
