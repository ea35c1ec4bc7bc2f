/*
 * Holds a large set of display settings and nested content as plain fields: text, styling, size
 * and alignment values, coordinates, several ActionEntity fields, and lists of blocks, buttons,
 * images, rows, tables, inputs and child nodes. No method computes anything; each getter returns
 * the stored field and each setter replaces it, so callers share any list they pass in or read
 * back. Through detailData an instance holds children of the same type, so a whole tree can be
 * built and serialized from one root. Unset references read null, ints 0, rate 0.0 and flags
 * false.
 */
package com.dalmevio.chow.entity;

import java.util.List;
import java.util.Map;

public class DetailDataEntity implements java.io.Serializable {
    /**
     * Fixed, so serialized forms stay readable when fields are added or removed.
     */
    private static final long serialVersionUID = 1L;
    /**
     * action, actionEntity, click and hclick are independent ActionEntity fields; setting one
     * leaves the others untouched, so a reader must pick the one it means.
     */
    private ActionEntity action;
    private ActionEntity actionEntity;
    private String align;
    private String background_color;
    private String background_url;
    /**
     * A list of lists: each inner list is a group of BlockEntity items, and empty inner lists are
     * kept as given.
     */
    private List<List<BlockEntity>> block;
    private List<ButtonEntity> button;
    /**
     * A primitive int, so an unset count reads 0.
     */
    private int checked_num;
    private ActionEntity click;
    /**
     * A list of strings kept in the order given; nothing here ties its size to any other list.
     */
    private List<String> cols;
    /**
     * data and hdata are separate raw strings; nothing here parses or checks their format.
     */
    private String data;
    private List<DefineRowEntity> defineRow;
    /**
     * Children of the same type; a child may be shared or refer back up the tree, and Java
     * serialization writes each object once and restores those shared references.
     */
    private List<DetailDataEntity> detailData;
    private String font_color;
    private int font_size;
    private List<GalleryEntity> gallery;
    /**
     * gap is a String while gap_size is an int; they are stored independently and nothing here
     * checks that they agree.
     */
    private String gap;
    private String gap_background_color;
    private String gap_color;
    private int gap_size;
    private ActionEntity hclick;
    private String hdata;
    /**
     * Size fields (height, width, image_width, img_height, img_width, rowHeight, font_size) are
     * ints, so an absent value reads 0 and can't be told from an explicit 0.
     */
    private int height;
    /**
     * htemples and temples share the type List<List<TempleEntity>> but are separate fields;
     * setting one never fills the other.
     */
    private List<List<TempleEntity>> htemples;
    private String id;
    private int image_width;
    /**
     * images and scrollimages are likewise separate lists of ImageEntity.
     */
    private List<ImageEntity> images;
    private int img_height;
    private int img_width;
    private List<TestViewEntity> input;
    private int internal;
    /**
     * label and textArea are both ListHeadEntity references, null until set.
     */
    private ListHeadEntity label;
    /**
     * Coordinates are text and must be parsed before any arithmetic.
     */
    private String latitude;
    private String longitude;
    /**
     * progress is kept as a String, not a number, so its range isn't checked here.
     */
    private String progress;
    private String radioData;
    /**
     * A double, so an unset rate reads 0.0.
     */
    private double rate;
    /**
     * rowAvg, rowHeight and rowMax are independent ints; nothing here relates one to another.
     */
    private int rowAvg;
    /**
     * Kept as given; nothing here checks its length against rowMax.
     */
    private List<LineDataEntity> rowData;
    private int rowHeight;
    private int rowMax;
    private List<ImageEntity> scrollimages;
    private int start;
    /**
     * Values are Object, so serializing this entity throws NotSerializableException at run time if
     * any map or value put here is not Serializable.
     */
    private List<Map<String, Object>> strMaps;
    /**
     * Two levels again: an outer list of inner lists of TableEntity.
     */
    private List<List<TableEntity>> table;
    private List<List<TempleEntity>> temples;
    private String text;
    private ListHeadEntity textArea;
    private List<DetailTextEntity> texts;
    private String title;
    private String type;
    private List<UnitsEntity> units;
    private String uri;
    private String url;
    private String v_align;
    private int width;
    /**
     * circular and is_mul are primitive flags that default to false.
     */
    private boolean circular;
    private boolean is_mul;

    /**
     * Returns the stored reference itself with no copy, so changes made through it reach this
     * entity.
     */
    public ActionEntity getAction() {
        return action;
    }

    public void setAction(ActionEntity action) {
        this.action = action;
    }

    public ActionEntity getActionEntity() {
        return actionEntity;
    }

    public void setActionEntity(ActionEntity actionEntity) {
        this.actionEntity = actionEntity;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getBackground_url() {
        return background_url;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    /**
     * Hands out the stored nested list, so a caller that edits it changes this entity's content.
     */
    public List<List<BlockEntity>> getBlock() {
        return block;
    }

    public void setBlock(List<List<BlockEntity>> block) {
        this.block = block;
    }

    public List<ButtonEntity> getButton() {
        return button;
    }

    public void setButton(List<ButtonEntity> button) {
        this.button = button;
    }

    public int getChecked_num() {
        return checked_num;
    }

    public void setChecked_num(int checked_num) {
        this.checked_num = checked_num;
    }

    public ActionEntity getClick() {
        return click;
    }

    public void setClick(ActionEntity click) {
        this.click = click;
    }

    public List<String> getCols() {
        return cols;
    }

    public void setCols(List<String> cols) {
        this.cols = cols;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<DefineRowEntity> getDefineRow() {
        return defineRow;
    }

    public void setDefineRow(List<DefineRowEntity> defineRow) {
        this.defineRow = defineRow;
    }

    /**
     * Returns the child list itself; going deeper means calling getDetailData on each child, and
     * any child may return null.
     */
    public List<DetailDataEntity> getDetailData() {
        return detailData;
    }

    public void setDetailData(List<DetailDataEntity> detailData) {
        this.detailData = detailData;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public List<GalleryEntity> getGallery() {
        return gallery;
    }

    public void setGallery(List<GalleryEntity> gallery) {
        this.gallery = gallery;
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public String getGap_background_color() {
        return gap_background_color;
    }

    public void setGap_background_color(String gap_background_color) {
        this.gap_background_color = gap_background_color;
    }

    public String getGap_color() {
        return gap_color;
    }

    public void setGap_color(String gap_color) {
        this.gap_color = gap_color;
    }

    public int getGap_size() {
        return gap_size;
    }

    public void setGap_size(int gap_size) {
        this.gap_size = gap_size;
    }

    public ActionEntity getHclick() {
        return hclick;
    }

    public void setHclick(ActionEntity hclick) {
        this.hclick = hclick;
    }

    public String getHdata() {
        return hdata;
    }

    public void setHdata(String hdata) {
        this.hdata = hdata;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<List<TempleEntity>> getHtemples() {
        return htemples;
    }

    public void setHtemples(List<List<TempleEntity>> htemples) {
        this.htemples = htemples;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImage_width() {
        return image_width;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public List<TestViewEntity> getInput() {
        return input;
    }

    public void setInput(List<TestViewEntity> input) {
        this.input = input;
    }

    public int getInternal() {
        return internal;
    }

    public void setInternal(int internal) {
        this.internal = internal;
    }

    public ListHeadEntity getLabel() {
        return label;
    }

    public void setLabel(ListHeadEntity label) {
        this.label = label;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getRadioData() {
        return radioData;
    }

    public void setRadioData(String radioData) {
        this.radioData = radioData;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getRowAvg() {
        return rowAvg;
    }

    public void setRowAvg(int rowAvg) {
        this.rowAvg = rowAvg;
    }

    public List<LineDataEntity> getRowData() {
        return rowData;
    }

    public void setRowData(List<LineDataEntity> rowData) {
        this.rowData = rowData;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    public int getRowMax() {
        return rowMax;
    }

    public void setRowMax(int rowMax) {
        this.rowMax = rowMax;
    }

    public List<ImageEntity> getScrollimages() {
        return scrollimages;
    }

    public void setScrollimages(List<ImageEntity> scrollimages) {
        this.scrollimages = scrollimages;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public List<Map<String, Object>> getStrMaps() {
        return strMaps;
    }

    public void setStrMaps(List<Map<String, Object>> strMaps) {
        this.strMaps = strMaps;
    }

    public List<List<TableEntity>> getTable() {
        return table;
    }

    public void setTable(List<List<TableEntity>> table) {
        this.table = table;
    }

    public List<List<TempleEntity>> getTemples() {
        return temples;
    }

    public void setTemples(List<List<TempleEntity>> temples) {
        this.temples = temples;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ListHeadEntity getTextArea() {
        return textArea;
    }

    public void setTextArea(ListHeadEntity textArea) {
        this.textArea = textArea;
    }

    public List<DetailTextEntity> getTexts() {
        return texts;
    }

    public void setTexts(List<DetailTextEntity> texts) {
        this.texts = texts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<UnitsEntity> getUnits() {
        return units;
    }

    public void setUnits(List<UnitsEntity> units) {
        this.units = units;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getV_align() {
        return v_align;
    }

    public void setV_align(String v_align) {
        this.v_align = v_align;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isCircular() {
        return circular;
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    /**
     * Returns the is_mul flag, which stays false until setIs_mul(true) is called.
     */
    public boolean is_mul() {
        return is_mul;
    }

    public void setIs_mul(boolean is_mul) {
        this.is_mul = is_mul;
    }

}
