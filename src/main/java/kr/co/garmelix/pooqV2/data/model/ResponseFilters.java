/*
 * Holds the filter lists that a Gson response supplies for each content category (VOD genres and
 * channels, and movie, clip, live, FAQ and other category lists), together with the current
 * selection index for each list. Screens read the lists or their text-only forms, store the chosen
 * position in the public selected* fields, and then turn that position back into an id or label
 * through the getSelected* methods. Those methods fall back to "all" or an empty string when the
 * index is out of range. Several methods insert an "all" item at the front of a list in place,
 * which moves every later position by one, so add-all calls should run before any index is stored.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseFilters extends ResponseBase {


    /**
     * Each category list starts as an empty ArrayList, but the setters further down replace the
     * reference, so the null checks in the getters cover a list that was set to null.
     */
    @SerializedName("vodgenre")
    private ArrayList<Item> vodGenre = new ArrayList<>();

    @SerializedName("vodchannel")
    private ArrayList<Item> vodChannel = new ArrayList<>();

    @SerializedName("moviegenre")
    private ArrayList<Item> movieGenre = new ArrayList<>();

    @SerializedName("clipgenre")
    private ArrayList<Item> clipGenre = new ArrayList<>();

    @SerializedName("faqcategory")
    private ArrayList<Item> faqcategory = new ArrayList<>();


    @SerializedName("tivivacategory")
    private ArrayList<Item> tivivaCategory = new ArrayList<>();

    @SerializedName("livegenre")
    private ArrayList<Item> liveGenre = new ArrayList<>();


    //현재 선택된 vod 장르
    public int selectedVodGenreIdx = 0;
    //현재 선택된 vod 하위 장르
    public int selectedVodSubGenreIdx = 0;

    /**
     * Live genres have two independent selections over the same liveGenre list: this one and
     * selectedLiveFreeGenreIdx.
     */
    public int selectedLiveGenreIdx = 0;

    public int selectedLiveFreeGenreIdx = 0;

    public int selectedMovieGenreIdx = 0;

    public int selectedChannelIdx = 0;

    public int selectedTvCutGenreIdx = 0;

    public int selectedSortedIdx = 0;

    /**
     * Cleared to false by resetSelecter together with every index.
     */
    public boolean fromTemplatePopularGenreVod35 = false;
    public boolean fromTemplateMovieGenre35 = false;

    /**
     * The counts arrive as separate fields from the lists, and no method here compares them with
     * the list sizes, so after an "all" item is inserted a count can differ from size().
     */
    @SerializedName("vodgenre_count")
    public int vodgenre_count;
    @SerializedName("vodchannel_count")
    public int vodchannel_count;
    @SerializedName("moviegenre_count")
    public int moviegenre_count;
    @SerializedName("clipgenre_count")
    public int clipgenre_count;
    @SerializedName("livegenre_count")
    public int livegenre_count;
    @SerializedName("faqcategory_count")
    public int faqcategory_count;
    @SerializedName("tivivacategory_count")
    public int tivivacategory_count;

    public ResponseFilters(int statusCode, String msg) {
        super(statusCode, msg);
    }

    /**
     * Builds a response that carries only a message, with the fixed status 999 passed to
     * ResponseBase.
     */
    public ResponseFilters(String msg) {
        super(999, msg);
    }

    public ArrayList<Item> getVodGenre() {
        return vodGenre;
    }

    /**
     * Returns a new list and leaves vodGenre untouched, dropping every item whose id is "all" in
     * any letter case; for [all, drama, news] the result is [drama, news].
     */
    public ArrayList<Item> getVodGenreExceptAll() {
        ArrayList<Item> returnItems = new ArrayList<>();
        for (Item item : vodGenre) {
            if (!item.id.equalsIgnoreCase("all")) {
                returnItems.add(item);
            }
        }
        return returnItems;
    }

    public ArrayList<Item> getVodChannel() {
        return vodChannel;
    }

    public ArrayList<Item> getMovieGenre() {
        return movieGenre;
    }

    /**
     * Inserts an "all" item labelled "전체" at index 0 only when no item anywhere in the list has id
     * "all", so repeated calls add it once. The returned list is vodGenre itself, and a
     * selectedVodGenreIdx stored before the insert now points one item later.
     */
    public ArrayList<Item> getAllVodGenre() {
        if (vodGenre != null && !isContainAllGenre(vodGenre)) {
            Item allItem = new Item("", "all", "전체", "", "");
            vodGenre.add(0, allItem);
        }

        return vodGenre;
    }

    public ArrayList<Item> getAllMovieGenre() {
        if (movieGenre != null && !isContainAllGenre(movieGenre)) {
            Item allItem = new Item("", "all", "전체", "", "");
            movieGenre.add(0, allItem);
        }

        return movieGenre;
    }

    /**
     * Unlike getAllVodGenre, this checks only the first item's id and never adds to an empty list:
     * [] stays [], while [news, sports] becomes [all, news, sports].
     */
    public ArrayList<Item> getAllTvcutGenre() {
        Item allItem = new Item("", "all", "전체", "", "");
        if (clipGenre != null && clipGenre.size() > 0 && !"all".equals(clipGenre.get(0).id)) {
            clipGenre.add(0, allItem);
        }
        return clipGenre;
    }


    public ArrayList<Item> getLiveGenre() {
        return liveGenre;
    }

    /**
     * One filter entry. The two-argument constructor leaves rank, image, adult and subList null,
     * and toString leaves out adult.
     */
    public static class Item {
        @SerializedName("rank")
        public String rank;
        @SerializedName("id")
        public String id;
        @SerializedName("text")
        public String text;
        @SerializedName("image")
        public String image;
        @SerializedName("adult")
        public String adult;
        @SerializedName("sublist")
        public ArrayList<SubItem> subList;

        public Item(String rank, String id, String text, String image, String adult) {
            this.rank = rank;
            this.id = id;
            this.text = text;
            this.image = image;
            this.adult = adult;
        }

        public Item(String id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "rank='" + rank + '\'' +
                    ", id='" + id + '\'' +
                    ", text='" + text + '\'' +
                    ", image='" + image + '\'' +
                    ", subList=" + subList +
                    '}';
        }
    }

    /**
     * SubItem is an inner (non-static) class, so each instance is tied to an enclosing
     * ResponseFilters; the add-all methods below create it from within an instance method.
     */
    public class SubItem {
        @SerializedName("rank")
        public String rank;
        @SerializedName("id")
        public String id;
        @SerializedName("text")
        public String text;
        @SerializedName("image")
        public String image;
        @SerializedName("adult")
        public String adult;

        public SubItem(String rank, String id, String text, String image, String adult) {
            this.rank = rank;
            this.id = id;
            this.text = text;
            this.image = image;
            this.adult = adult;
        }
    }

    /**
     * A negative index and an index past the end both resolve to "all", so callers always get an
     * id; with three genres and index 3 the result is "all". The text version below returns "" in
     * the same cases.
     */
    public String getSelectedVodGenreId() {
        if (selectedVodGenreIdx < 0) {
            return "all";
        } else if (vodGenre.size() > selectedVodGenreIdx) {
            return vodGenre.get(selectedVodGenreIdx).id;
        } else {
            return "all";
        }
    }

    public String getSelectedVodGenreText() {
        if (selectedVodGenreIdx < 0) {
            return "";
        } else if (vodGenre.size() > selectedVodGenreIdx) {
            return vodGenre.get(selectedVodGenreIdx).text;
        } else {
            return "";
        }
    }

    /**
     * The genre index and the sub-genre index must both be in range and the genre must have a
     * sublist, or the result is ""; for example, genre 1 with a two-entry sublist and sub index 2
     * gives "".
     */
    public String getSelectedVodSubGenreId() {
        if (vodGenre != null && vodGenre.size() > selectedVodGenreIdx && vodGenre.get(selectedVodGenreIdx).subList != null && vodGenre.get(selectedVodGenreIdx).subList.size() > selectedVodSubGenreIdx) {
            return vodGenre.get(selectedVodGenreIdx).subList.get(selectedVodSubGenreIdx).id;
        } else {
            return "";
        }
    }

    public String getSelectedVodSubGenreText() {
        String selectedVodSubGenreText = "";
        if (vodGenre != null && vodGenre.size() > selectedVodGenreIdx && vodGenre.get(selectedVodGenreIdx).subList != null && vodGenre.get(selectedVodGenreIdx).subList.size() > selectedVodSubGenreIdx) {
            selectedVodSubGenreText = vodGenre.get(selectedVodGenreIdx).subList.get(selectedVodSubGenreIdx).text;
            // A sub-genre labelled "전체" is shown as "세부장르" instead, so this label differs from the
            // entry produced by getVodSubGenreTextList for the same position.
            if (selectedVodSubGenreText.equalsIgnoreCase("전체")) {
                selectedVodSubGenreText = "세부장르";
            }
        }
        return selectedVodSubGenreText;
    }

    /**
     * Builds the labels for the sub-genre picker of the currently selected genre. Positions match
     * subList positions one to one, so a chosen position can be stored directly in
     * selectedVodSubGenreIdx.
     */
    public ArrayList<String> getVodSubGenreTextList() {
        ArrayList<String> strings = new ArrayList<>();
        if (vodGenre != null && vodGenre.size() > selectedVodGenreIdx) {
            ArrayList<SubItem> subItems = vodGenre.get(selectedVodGenreIdx).subList;
            if (subItems != null) {
                for (int i = 0; i < subItems.size(); i++) {
                    if (subItems.size() > 0) {
                        String text = subItems.get(i).text;
                        if (text.equalsIgnoreCase("전체")) {
                            // 세부장르 전체보기 - 상위장르명 + "전체"
                            text = vodGenre.get(selectedVodGenreIdx).text + " " + text;
                        }
                        strings.add(text);

                    }
                }
            }
        }
        return strings;
    }

    /**
     * When vodGenre has no "all" item, "전체" is added only to the returned strings, so string
     * position i+1 maps to vodGenre position i: [drama, news] gives [전체, drama, news]. If "all" is
     * present, the positions match directly.
     */
    public ArrayList<String> getVodGenreTextList() {
        ArrayList<String> strings = new ArrayList<>();
        if (vodGenre != null) {
            if (!isContainAllGenre(vodGenre)) {
                strings.add("전체");
            }
            for (int i = 0; i < vodGenre.size(); i++) {
                strings.add(vodGenre.get(i).text);
            }
        }
        return strings;
    }

    /**
     * Unlike the genre text lists, no "all" label is added here; addAllChannel must run first if
     * the picker needs one.
     */
    public ArrayList<String> getVodChannelTextList() {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < vodChannel.size(); i++) {
            strings.add(vodChannel.get(i).text);
        }
        return strings;
    }

    /**
     * The setters store the given list itself, not a copy, so later add-all insertions also appear
     * in the caller's list. Selection indices are not reset.
     */
    public void setVodChannel(ArrayList<Item> channelList) {
        vodChannel = channelList;
    }

    public void setVodGenre(ArrayList<Item> genreList) {
        vodGenre = genreList;
    }

    public void setMovieGenre(ArrayList<Item> list) {
        movieGenre = list;
    }

    public ArrayList<String> getMovieGenreTextList() {
        ArrayList<String> strings = new ArrayList<>();
        if (movieGenre != null) {
            if (!isContainAllGenre(movieGenre)) {
                strings.add("전체");
            }
            for (int i = 0; i < movieGenre.size(); i++) {
                strings.add(movieGenre.get(i).text);
            }
        }
        return strings;
    }

    /**
     * An index at or past the end of the list returns "" instead of throwing.
     */
    public String getSelectedMovieGenreText() {
        if (movieGenre == null || movieGenre.size() <= selectedMovieGenreIdx) {
            return "";
        } else {
            return movieGenre.get(selectedMovieGenreIdx).text;
        }
    }

    public String getSelectedMovieGenreId() {
        if (movieGenre.size() <= selectedMovieGenreIdx) {
            return "";
        } else {
            return movieGenre.get(selectedMovieGenreIdx).id;
        }
    }

    public String getSelectedLiveGenreText() {
        if (liveGenre.size() <= selectedLiveGenreIdx) {
            return "";
        } else {
            return liveGenre.get(selectedLiveGenreIdx).text;
        }
    }

    public String getSelectedLiveGenreId() {
        if (liveGenre == null || liveGenre.size() <= selectedLiveGenreIdx) {
            return "";
        } else {
            return liveGenre.get(selectedLiveGenreIdx).id;
        }
    }

    /**
     * Reads the same liveGenre list as the live getters above but through
     * selectedLiveFreeGenreIdx, so the two selections move independently.
     */
    public String getSelectedLiveFreeGenreText() {
        if (liveGenre.size() <= selectedLiveFreeGenreIdx) {
            return "";
        } else {
            return liveGenre.get(selectedLiveFreeGenreIdx).text;
        }
    }

    public String getSelectedLiveFreeGenreId() {
        if (liveGenre.size() <= selectedLiveFreeGenreIdx) {
            return "";
        } else {
            return liveGenre.get(selectedLiveFreeGenreIdx).id;
        }
    }

    public ArrayList<Item> getFaqcategory() {
        return faqcategory;
    }

    public void setFaqcategory(ArrayList<Item> faqcategory) {
        this.faqcategory = faqcategory;
    }

    /**
     * Scans every item rather than only the first, and compares ids case-sensitively, so "ALL"
     * does not count. A null list is treated as having no "all" item.
     */
    private boolean isContainAllGenre(ArrayList<Item> list) {
        if (list == null) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals("all")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns every selection to position 0 and clears both template flags. The lists are left as
     * they are, including any "all" items already inserted.
     */
    public void resetSelecter() {
        selectedVodGenreIdx = 0;
        selectedVodSubGenreIdx = 0;
        selectedLiveGenreIdx = 0;
        selectedLiveFreeGenreIdx = 0;
        selectedMovieGenreIdx = 0;
        selectedChannelIdx = 0;
        selectedTvCutGenreIdx = 0;
        selectedSortedIdx = 0;
        fromTemplatePopularGenreVod35 = false;
        fromTemplateMovieGenre35 = false;
    }

    /**
     * For each VOD genre with a non-empty sublist, inserts an "all" SubItem at the front unless
     * the first entry already has id "all", so the call can be repeated. Genres with a null or
     * empty sublist are left unchanged. Afterwards, sub index 0 means "all".
     */
    public void addAllSubListVodGenre() {
        if (vodGenre != null && vodGenre.size() > 0) {
            for (int i = 0; i < vodGenre.size(); i++) {
                ArrayList<SubItem> subItems = vodGenre.get(i).subList;
                if (subItems != null && subItems.size() > 0) {
                    SubItem allItem = new SubItem("", "all", "전체", "", "");
                    if (!"all".equals(subItems.get(0).id)) {
                        subItems.add(0, allItem);
                    }
                }
            }
        }
    }

    /**
     * Applies the same rule as addAllSubListVodGenre to the movie genre sublists.
     */
    public void addAllSubListMovieGenre() {
        if (movieGenre != null && movieGenre.size() > 0) {
            for (int i = 0; i < movieGenre.size(); i++) {
                ArrayList<SubItem> subItems = movieGenre.get(i).subList;
                if (subItems != null && subItems.size() > 0) {
                    SubItem allItem = new SubItem("", "all", "전체", "", "");
                    if (!"all".equals(subItems.get(0).id)) {
                        subItems.add(0, allItem);
                    }
                }
            }
        }
    }

    /**
     * Applies the same first-item rule as getAllTvcutGenre but does not return the list.
     */
    public void addTvcutAllGenre() {
        Item allItem = new Item("", "all", "전체", "", "");
        if (clipGenre != null && clipGenre.size() > 0 && !"all".equals(clipGenre.get(0).id)) {
            clipGenre.add(0, allItem);
        }
    }

    /**
     * Because isContainAllGenre finds nothing in an empty list, an empty vodChannel becomes a
     * single "all" item, whereas addTvcutAllGenre leaves an empty clipGenre empty.
     */
    public void addAllChannel() {
        if (vodChannel != null && !isContainAllGenre(vodChannel)) {
            Item allItem = new Item("", "all", "전체", "", "");
            vodChannel.add(0, allItem);
        }
    }
    public void addAllMovieGenre() {
        if (movieGenre != null && !isContainAllGenre(movieGenre)) {
            Item allItem = new Item("", "all", "전체", "", "");
            movieGenre.add(0, allItem);
        }
    }

    public ArrayList<Item> getTivivaCategory() {
        return tivivaCategory;
    }

    public void setTivivaCategory(ArrayList<Item> tivivaCategory) {
        this.tivivaCategory = tivivaCategory;
    }

    /**
     * Uses the same prepend rule as getVodGenreTextList: without an "all" item, the strings are
     * one longer than clipGenre.
     */
    public ArrayList<String> getTvcutGenreTextList() {
        ArrayList<String> strings = new ArrayList<>();
        if (clipGenre != null) {
            if (!isContainAllGenre(clipGenre)) {
                strings.add("전체");
            }
            for (int i = 0; i < clipGenre.size(); i++) {
                strings.add(clipGenre.get(i).text);
            }
        }
        return strings;
    }

    /**
     * Uses selectedTvCutGenreIdx, the selection for the clip list; an out-of-range index or a null
     * list gives "".
     */
    public String getSelectedClipGenreId() {
        if (clipGenre == null || clipGenre.size() <= selectedTvCutGenreIdx) {
            return "";
        } else {
            return clipGenre.get(selectedTvCutGenreIdx).id;
        }
    }

    public String getSelectedClipGenreText() {
        if (clipGenre == null || clipGenre.size() <= selectedTvCutGenreIdx) {
            return "";
        } else {
            return clipGenre.get(selectedTvCutGenreIdx).text;
        }
    }

    public void setClipGenre(ArrayList<Item> clipGenre) {
        this.clipGenre = clipGenre;
    }

    public void setLiveGenre(ArrayList<Item> liveGenre) {
        this.liveGenre = liveGenre;
    }
}
