/*
 * Holds the filter lists returned by the server (live genres, VOD genres, VOD channels, movie
 * genres, clip genres and two category lists), each as a list of Item, along with their counts and
 * the screen's current selections. The helper methods can add a synthetic "all" entry, labelled
 * 전체, at index 0 of a list or of each sub-list. They also build display text lists and turn the
 * selected index fields into an id or text. The selection indices point into the same lists that
 * those helpers change, so adding "all" shifts every real entry up by one. Call the add/getAll
 * helpers before storing or reading an index.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseFilters extends ResponseBase{

    /**
     * Second-level entry held in Item.subList; it has the same fields as Item but no sub-list of
     * its own. Because it is a non-static inner class, creating one needs an enclosing
     * ResponseFilters, which the instance methods below supply.
     */
    public class SubItem{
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

        /**
         * Used by addAllSubListMovieGenre and addAllSubListVodGenre to build the synthetic "all"
         * sub-entry.
         */
        public SubItem(String _rank, String _id, String _text, String _image, String _adult){
            rank = _rank;
            id = _id;
            text = _text;
            image = _image;
            adult = _adult;
        }

    }

    /**
     * One filter entry; the id "all" marks the synthetic catch-all entry that the helper methods
     * check for.
     */
    public static class Item{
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

        /**
         * Stays null when the entry has no sub-list; every sub-list helper here checks for null
         * before using it.
         */
        @SerializedName("sublist")
        public ArrayList<SubItem> subList;

        /**
         * The five-argument form builds the synthetic "all" entries; the two-argument form below
         * leaves rank, image, adult and subList null.
         */
        public Item(String _rank, String _id, String _text, String _image, String _adult){
            rank = _rank;
            id = _id;
            text = _text;
            image = _image;
            adult = _adult;
        }

        public Item(String _id, String _text){
            id = _id;
            text = _text;
        }

        @Override
        public String toString() {
            // The adult field is not included in this output.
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
     * These counts are only read from the response; inserting an "all" entry does not update them,
     * so a count can be one less than its list's size.
     */
    @SerializedName("livegenre_count")
    public int livegenre_count;

    @SerializedName("vodgenre_count")
    public int vodgenre_count;

    @SerializedName("vodchannel_count")
    public int vodchannel_count;

    @SerializedName("moviegenre_count")
    public int moviegenre_count;

    @SerializedName("clipgenre_count")
    public int clipgenre_count;

    @SerializedName("faqcategory_count")
    public int faqcategory_count;

    @SerializedName("tivivacategory_count")
    public int tivivacategory_count;

    /**
     * The setters accept any list, including null, which is why most accessors below check for
     * null before use.
     */
    @SerializedName("livegenre")
    private ArrayList<Item> liveGenre = new ArrayList<Item>();

    @SerializedName("vodgenre")
    private ArrayList<Item> vodGenre = new ArrayList<Item>();

    @SerializedName("vodchannel")
    private ArrayList<Item> vodChannel = new ArrayList<Item>();

    @SerializedName("moviegenre")
    private ArrayList<Item> movieGenre = new ArrayList<Item>();

    @SerializedName("clipgenre")
    private ArrayList<Item> clipGenre = new ArrayList<Item>();

    @SerializedName("faqcategory")
    private ArrayList<Item> faqcategory = new ArrayList<Item>();

    @SerializedName("tivivacategory")
    private ArrayList<Item> tivivaCategory = new ArrayList<Item>();

    /**
     * Indices into the lists above; nothing checks them when they are written, so the getters
     * compare them against the list size before use.
     */
    public int selectedVodGenreIdx = 0;
    public int selectedVodSubGenreIdx = 0;
    public int selectedLiveGenreIdx = 0;
    public int selectedLiveFreeGenreIdx = 0;
    public int selectedMovieGenreIdx = 0;
    public int selectedChannelIdx = 0;
    public int selectedTvCutGenreIdx = 0;
    public int selectedSortedIdx = 0;

    /**
     * Cleared by resetSelecter; nothing else in this class reads or sets them.
     */
    public boolean fromTemplatePopularGenreVod35 = false;
    public boolean fromTemplateMovieGenre35 = false;

    public ResponseFilters(int code, String message){
        super(code, message);
    }

    public ResponseFilters(String message){
        // A response built from only a message always gets code 999.
        super(999, message);
    }

    /**
     * Resets only the selection state; the lists, including any inserted "all" entries, are left
     * as they are.
     */
    public void resetSelecter(){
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
     * Scans the whole list, using an exact, case-sensitive match on id "all"; an empty list gives
     * false.
     */
    private boolean isContainAllGenre(ArrayList<Item> arr){
        if(arr == null) return false;
        for(int i=0; i<arr.size(); i++){
            if(arr.get(i).id.equals("all")){
                return true;
            }
        }
        return false;
    }

    /**
     * Safe to call repeatedly, because the isContainAllGenre check stops a second insert. Unlike
     * addTvcutAllGenre, it also inserts into an empty list, giving a list with just "all".
     */
    public void addAllChannel(){
        if(vodChannel != null) {
            if(!isContainAllGenre(vodChannel)){
                Item item = new Item("","all", "전체", "", "");
                vodChannel.add(0, item);
            }
        }
    }

    /**
     * Same guarded insert as addAllChannel, applied to movieGenre.
     */
    public void addAllMovieGenre(){
        if(movieGenre != null) {
            if(!isContainAllGenre(movieGenre)){
                Item item = new Item("","all", "전체", "", "");
                movieGenre.add(0, item);
            }
        }
    }

    /**
     * Same insert as addAllMovieGenre, but returns the list object itself, so callers share and
     * can change it; it returns null when movieGenre is null.
     */
    public ArrayList<Item> getAllMovieGenre(){
        if(movieGenre != null) {
            if(!isContainAllGenre(movieGenre)){
                Item item = new Item("","all", "전체", "", "");
                movieGenre.add(0, item);
            }
        }
        return movieGenre;
    }

    /**
     * Inserts "all" into vodGenre if no entry has that id, then returns the list itself (null
     * stays null).
     */
    public ArrayList<Item> getAllVodGenre(){
        if(vodGenre != null) {
            if(!isContainAllGenre(vodGenre)){
                Item item = new Item("","all", "전체", "", "");
                vodGenre.add(0, item);
            }
        }
        return vodGenre;
    }

    /**
     * For each movie genre with a non-empty sub-list, puts an "all" SubItem first unless the first
     * entry's id is already "all". Only index 0 is checked, so an "all" entry further down would
     * not stop a second one being added. Null or empty sub-lists are left alone.
     */
    public void addAllSubListMovieGenre(){
        if(movieGenre != null && movieGenre.size() > 0){
            for(int i=0; i<movieGenre.size(); i++){
                ArrayList<SubItem> subItemList = movieGenre.get(i).subList;
                if(subItemList != null && subItemList.size() > 0){
                    SubItem subItem = new SubItem("","all", "전체", "", "");
                    // Empty branch: the sub-list already starts with "all", so nothing is added.
                    if("all".equals(subItemList.get(0).id)){

                    }else {
                        subItemList.add(0, subItem);
                    }
                }
            }
        }
    }

    /**
     * Same rule as addAllSubListMovieGenre, applied to each VOD genre's sub-list.
     */
    public void addAllSubListVodGenre(){
        if(vodGenre != null && vodGenre.size() > 0){
            for(int i=0; i<vodGenre.size(); i++){
                ArrayList<SubItem> subItemList = vodGenre.get(i).subList;
                if(subItemList != null && subItemList.size() > 0){
                    SubItem subItem = new SubItem("","all", "전체", "", "");

                    if("all".equals(subItemList.get(0).id)){

                    }else {
                        subItemList.add(0, subItem);
                    }
                }
            }
        }
    }

    /**
     * Only looks at the first entry and does nothing for a null or empty list. For example, [A,B]
     * becomes [all,A,B], while [] stays [].
     */
    public void addTvcutAllGenre(){
        Item item = new Item("","all", "전체", "", "");
        if(clipGenre != null && clipGenre.size() > 0){
            String id = clipGenre.get(0).id;
            if("all".equals(id)){

            }else{
                clipGenre.add(0, item);
            }
        }
    }

    /**
     * Same insert as addTvcutAllGenre, then returns clipGenre itself (null or empty lists are
     * returned unchanged).
     */
    public ArrayList<Item> getAllTvcutGenre(){
        Item item = new Item("","all", "전체", "", "");
        if(clipGenre != null && clipGenre.size() > 0){
            String id = clipGenre.get(0).id;
            if("all".equals(id)){

            }else{
                clipGenre.add(0, item);
            }
        }
        return clipGenre;
    }

    /**
     * The setters swap in a new list without resetting the selection indices, so an old index may
     * point past the end of the new list or at a different entry.
     */
    public void setClipGenre(ArrayList<Item> clipGenre) {
        this.clipGenre = clipGenre;
    }

    public void setVodGenre(ArrayList<Item> vodGenre) {
        this.vodGenre = vodGenre;
    }

    public void setVodChannel(ArrayList<Item> vodChannel) {
        this.vodChannel = vodChannel;
    }

    public void setMovieGenre(ArrayList<Item> movieGenre) {
        this.movieGenre = movieGenre;
    }

    public void setLiveGenre(ArrayList<Item> liveGenre) {
        this.liveGenre = liveGenre;
    }

    public ArrayList<Item> getTivivaCategory() {
        return tivivaCategory;
    }

    public void setTivivaCategory(ArrayList<Item> tivivaCategory) {
        this.tivivaCategory = tivivaCategory;
    }

    public ArrayList<Item> getFaqcategory() {
        return faqcategory;
    }

    public void setFaqcategory(ArrayList<Item> faqcategory) {
        this.faqcategory = faqcategory;
    }

    public ArrayList<Item> getLiveGenre() {
        return liveGenre;
    }

    public ArrayList<Item> getVodGenre() {
        return vodGenre;
    }

    /**
     * Returns a new list without any entry whose id is "all" in any letter case; vodGenre must not
     * be null here.
     */
    public ArrayList<Item> getVodGenreExceptAll() {
        ArrayList<Item> ret = new ArrayList<Item>();
        for(Item item : vodGenre ){
            if(!item.id.equalsIgnoreCase("all"))ret.add(item);
        }
        return ret;
    }

    public ArrayList<Item> getVodChannel() {
        return vodChannel;
    }

    public ArrayList<Item> getMovieGenre() {
        return movieGenre;
    }

    /**
     * Adds 전체 first only when no entry has id "all". So genres [A,B] give [전체,A,B], and text index
     * 1 then matches vodGenre index 0. After getAllVodGenre has inserted "all", the two lists line
     * up one-to-one.
     */
    public ArrayList<String> getVodGenreTextList(){
        ArrayList<String> list = new ArrayList<>();
        if(vodGenre != null) {
            if(!isContainAllGenre(vodGenre)) list.add("전체");
            for (int i = 0; i < vodGenre.size(); i++) {
                list.add(vodGenre.get(i).text);
            }
        }
        return list;
    }

    /**
     * Uses the sub-list of the genre at selectedVodGenreIdx; a null subList or an index past the end
     * gives an empty list. A sub-genre labelled "전체" is prefixed with its
     * parent's text, so parent "X" gives "X 전체".
     */
    public ArrayList<String> getVodSubGenreTextList(){
        ArrayList<String> list = new ArrayList<>();

        // Only the upper bound of selectedVodGenreIdx is checked, so a negative value is not
        // guarded here.
        if(vodGenre != null && vodGenre.size() > selectedVodGenreIdx) {
            ArrayList<SubItem> subGenreList = vodGenre.get(selectedVodGenreIdx).subList;
            for (int i = 0; subGenreList != null && i < subGenreList.size(); i++) {
                if (subGenreList.size() > 0) {
                    String text = subGenreList.get(i).text;

                    if (text.equalsIgnoreCase("전체")) {
                        text = vodGenre.get(selectedVodGenreIdx).text + " " + text;
                    }
                    list.add(text);
                }
            }
        }
        return list;
    }



    /**
     * Same as getVodGenreTextList, applied to movieGenre.
     */
    public ArrayList<String> getMovieGenreTextList(){
        ArrayList<String> list = new ArrayList<>();
        if(movieGenre != null) {
            if(!isContainAllGenre(movieGenre)) list.add("전체");
            for (int i = 0; i < movieGenre.size(); i++) {
                list.add(movieGenre.get(i).text);
            }
        }
        return list;
    }

    /**
     * Unlike the other text-list builders, this one adds no 전체 entry and does not check vodChannel
     * for null.
     */
    public ArrayList<String> getVodChannelTextList(){
        ArrayList<String> list = new ArrayList<>();
        for(int i=0; i<vodChannel.size(); i++){
            list.add(vodChannel.get(i).text);
        }
        return list;
    }

    /**
     * Same as getVodGenreTextList, applied to clipGenre.
     */
    public ArrayList<String> getTvcutGenreTextList(){
        ArrayList<String> list = new ArrayList<>();
        if(clipGenre != null) {
            if(!isContainAllGenre(clipGenre)) list.add("전체");
            for (int i = 0; i < clipGenre.size(); i++) {
                list.add(clipGenre.get(i).text);
            }
        }
        return list;
    }

    /**
     * An index outside the list gives "all", not the "" that the other id getters return. With an
     * empty vodGenre, for example, the result is "all".
     */
    public String getSelectedVodGenreId(){
        if(selectedVodGenreIdx >= 0 && vodGenre.size() > selectedVodGenreIdx)return vodGenre.get(selectedVodGenreIdx).id;
        else return "all";
    }

    /**
     * Returns "" when the genre index is past the end, the selected genre has no sub-list, or the
     * sub-index is past the end of that sub-list.
     */
    public String getSelectedVodSubGenreId(){

        if(vodGenre != null && vodGenre.size() > selectedVodGenreIdx
                && vodGenre.get(selectedVodGenreIdx).subList != null
                && vodGenre.get(selectedVodGenreIdx).subList.size() > selectedVodSubGenreIdx){
            return vodGenre.get(selectedVodGenreIdx).subList.get(selectedVodSubGenreIdx).id;
        }else{
            return "";
        }
    }

    public String getSelectedVodGenreText(){
        if(selectedVodGenreIdx >= 0 && vodGenre.size() > selectedVodGenreIdx)return vodGenre.get(selectedVodGenreIdx).text;
        else return "";
    }

    /**
     * Uses the same bounds checks as getSelectedVodSubGenreId. A selected sub-entry labelled 전체,
     * such as the inserted "all" entry, is shown as 세부장르 instead.
     */
    public String getSelectedVodSubGenreText(){
        String ret = "";

        if(vodGenre != null && vodGenre.size() > selectedVodGenreIdx
                && vodGenre.get(selectedVodGenreIdx).subList != null
                && vodGenre.get(selectedVodGenreIdx).subList.size() > selectedVodSubGenreIdx){
            ret = vodGenre.get(selectedVodGenreIdx).subList.get(selectedVodSubGenreIdx).text;
        }else{
            return "";
        }

        if(ret.equalsIgnoreCase("전체"))ret = "세부장르";
        return ret;
    }

    /**
     * This getter checks liveGenre for null; the three liveGenre getters after it do not.
     */
    public String getSelectedLiveGenreId(){
        if(liveGenre != null && liveGenre.size() > selectedLiveGenreIdx)return liveGenre.get(selectedLiveGenreIdx).id;
        else return "";
    }

    public String getSelectedLiveGenreText(){
        if(liveGenre.size() > selectedLiveGenreIdx)return liveGenre.get(selectedLiveGenreIdx).text;
        else return "";
    }

    /**
     * The free-genre selection has its own index but reads the same liveGenre list, so two
     * separate selections can point into one list.
     */
    public String getSelectedLiveFreeGenreId(){
        if(liveGenre.size() > selectedLiveFreeGenreIdx)return liveGenre.get(selectedLiveFreeGenreIdx).id;
        else return "";
    }

    public String getSelectedLiveFreeGenreText(){
        if(liveGenre.size() > selectedLiveFreeGenreIdx)return liveGenre.get(selectedLiveFreeGenreIdx).text;
        else return "";
    }

    /**
     * The clip genre selection is stored in selectedTvCutGenreIdx.
     */
    public String getSelectedClipGenreId(){
        if(clipGenre != null && clipGenre.size() > selectedTvCutGenreIdx)return clipGenre.get(selectedTvCutGenreIdx).id;
        else return "";
    }

    public String getSelectedClipGenreText(){
        if(clipGenre != null &&clipGenre.size() > selectedTvCutGenreIdx)return clipGenre.get(selectedTvCutGenreIdx).text;
        else return "";
    }

    /**
     * Unlike getSelectedMovieGenreText, this getter does not check movieGenre for null.
     */
    public String getSelectedMovieGenreId(){
        if(movieGenre.size() > selectedMovieGenreIdx)return movieGenre.get(selectedMovieGenreIdx).id;
        else return "";
    }

    public String getSelectedMovieGenreText(){
        if(movieGenre != null && movieGenre.size() > selectedMovieGenreIdx)return movieGenre.get(selectedMovieGenreIdx).text;
        else return "";
    }

}
