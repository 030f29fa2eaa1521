/*
 * Models a movie's metadata payload. parseResult deserializes the base class's result with Gson
 * into a MovieMeta, and getMovieMeta hands it out. MovieMeta holds its scalar fields as Strings,
 * plus four lists of the nested Resolution, Product, Quality and Event types, each mapped from the
 * JSON key in its SerializedName annotation. Nothing is validated or converted here. Callers read
 * the raw strings and get null for any absent key, or for everything before parseResult has run.
 */
package kr.co.garmelix.pooqV2.remote.model.demo;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kr.co.garmelix.pooqV2.base.ApiResultModel;

public class MovieMetaModel extends ApiResultModel {
    /**
     * Null until parseResult runs. Each later call replaces it with a new object, so references
     * taken earlier keep the old values.
     */
    private MovieMeta movieMeta;


    /**
     * Mirror of the top-level metadata object. Every field is reached through a getter and setter
     * pair with no checks, so a setter accepts null or any string, and the getter returns exactly
     * what was stored or deserialized.
     */
    public class MovieMeta {

        /**
         * Raw text as received; it is not split into names here.
         */
        @Expose
        @SerializedName("actor")
        private String actor;
        /**
         * Kept as raw text, so any numeric comparison of the age limit has to parse it first.
         */
        @Expose
        @SerializedName("ageRestriction")
        private String ageRestriction;
        @Expose
        @SerializedName("deliberationInfo")
        private String deliberationInfo;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("director")
        private String director;
        @Expose
        @SerializedName("eventText")
        private String eventText;
        /**
         * Paired by name with eventTypeDetailText, but the two are filled separately and either
         * can be null on its own.
         */
        @Expose
        @SerializedName("eventTypeDetailImage")
        private String eventTypeDetailImage;
        @Expose
        @SerializedName("eventTypeDetailText")
        private String eventTypeDetailText;
        /**
         * A String even though it names a count. It is not checked against the size of events, so
         * the two can disagree.
         */
        @Expose
        @SerializedName("eventsCount")
        private String eventsCount;
        /**
         * Three numbered slots, each with a code and a title, filled independently from their own
         * keys. A missing key leaves only that one slot null.
         */
        @Expose
        @SerializedName("genreCode1")
        private String genreCode1;
        @Expose
        @SerializedName("genreCode2")
        private String genreCode2;
        @Expose
        @SerializedName("genreCode3")
        private String genreCode3;
        @Expose
        @SerializedName("genreTitle1")
        private String genreTitle1;
        @Expose
        @SerializedName("genreTitle2")
        private String genreTitle2;
        @Expose
        @SerializedName("genreTitle3")
        private String genreTitle3;
        /**
         * The identifier string as received. parseResult does not check that it is present.
         */
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("inclusivePackageDetailImage")
        private String inclusivePackageDetailImage;
        @Expose
        @SerializedName("inclusivePackageDetailText")
        private String inclusivePackageDetailText;
        /**
         * A flag stored as a String, not a boolean, so callers compare its text.
         */
        @Expose
        @SerializedName("isDrm")
        private String isDrm;
        @Expose
        @SerializedName("isFree")
        private String isFree;
        /**
         * Stored as text like the other amounts; it is not parsed or summed here.
         */
        @Expose
        @SerializedName("myCoins")
        private String myCoins;
        @Expose
        @SerializedName("myCoupons")
        private String myCoupons;
        /**
         * Text as received; it is not checked against any list of codes.
         */
        @Expose
        @SerializedName("nation")
        private String nation;
        /**
         * Raw text of the price. It is not parsed, so its formatting is whatever the payload
         * sends.
         */
        @Expose
        @SerializedName("price")
        private String price;
        @Expose
        @SerializedName("rating")
        private String rating;
        @Expose
        @SerializedName("recommendTypeDetailImage")
        private String recommendTypeDetailImage;
        @Expose
        @SerializedName("recommendTypeDetailText")
        private String recommendTypeDetailText;
        /**
         * Kept as text; this class does no date parsing or format check.
         */
        @Expose
        @SerializedName("releaseDate")
        private String releaseDate;
        @Expose
        @SerializedName("runningTime")
        private String runningTime;
        @Expose
        @SerializedName("title")
        private String title;
        /**
         * A String as sent; any numeric use needs parsing by the caller.
         */
        @Expose
        @SerializedName("viewRatio")
        private String viewRatio;
        @Expose
        @SerializedName("viewTime")
        private String viewTime;
        /**
         * The key resolutions holds an array of Resolution objects, each of which wraps its own
         * string list. The field is null, not empty, when the key is absent.
         */
        @Expose
        @SerializedName("resolutions")
        private List<MovieMetaModel.Resolution> resolutions = null;
        /**
         * Array of purchase options. It stays null if the payload lacks the key, so callers check
         * for null before iterating.
         */
        @Expose
        @SerializedName("products")
        private List<MovieMetaModel.Product> products = null;
        /**
         * The key is spelled qualitys in the payload, and the annotation must keep that spelling
         * for the list to fill.
         */
        @Expose
        @SerializedName("qualitys")
        private List<MovieMetaModel.Quality> qualitys = null;
        /**
         * Read separately from eventText and eventsCount; nothing here keeps them in step.
         */
        @Expose
        @SerializedName("events")
        private List<MovieMetaModel.Event> events = null;

        public String getActor() {
            return actor;
        }

        public String getAgeRestriction() {
            return ageRestriction;
        }

        public String getDeliberationInfo() {
            return deliberationInfo;
        }

        public String getDescription() {
            return description;
        }

        public String getDirector() {
            return director;
        }

        public String getEventText() {
            return eventText;
        }

        public String getEventTypeDetailImage() {
            return eventTypeDetailImage;
        }

        public String getEventTypeDetailText() {
            return eventTypeDetailText;
        }

        /**
         * Returns the stored list itself, so any change a caller makes to it shows up in this
         * object.
         */
        public List<MovieMetaModel.Event> getEvents() {
            return events;
        }

        public String getEventsCount() {
            return eventsCount;
        }

        public String getGenreCode1() {
            return genreCode1;
        }

        public String getGenreCode2() {
            return genreCode2;
        }

        public String getGenreCode3() {
            return genreCode3;
        }

        public String getGenreTitle1() {
            return genreTitle1;
        }

        public String getGenreTitle2() {
            return genreTitle2;
        }

        public String getGenreTitle3() {
            return genreTitle3;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getInclusivePackageDetailImage() {
            return inclusivePackageDetailImage;
        }

        public String getInclusivePackageDetailText() {
            return inclusivePackageDetailText;
        }

        public String getIsDrm() {
            return isDrm;
        }

        public String getIsFree() {
            return isFree;
        }

        public String getMyCoins() {
            return myCoins;
        }

        public String getMyCoupons() {
            return myCoupons;
        }

        public String getNation() {
            return nation;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Same list reference as stored; null when products was absent from the payload.
         */
        public List<MovieMetaModel.Product> getProducts() {
            return products;
        }

        public List<MovieMetaModel.Quality> getQualitys() {
            return qualitys;
        }

        public String getRating() {
            return rating;
        }

        public String getRecommendTypeDetailImage() {
            return recommendTypeDetailImage;
        }

        public String getRecommendTypeDetailText() {
            return recommendTypeDetailText;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public List<MovieMetaModel.Resolution> getResolutions() {
            return resolutions;
        }

        public String getRunningTime() {
            return runningTime;
        }

        public String getTitle() {
            return title;
        }

        public String getViewRatio() {
            return viewRatio;
        }

        public String getViewTime() {
            return viewTime;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public void setAgeRestriction(String ageRestriction) {
            this.ageRestriction = ageRestriction;
        }

        public void setDeliberationInfo(String deliberationInfo) {
            this.deliberationInfo = deliberationInfo;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setEventText(String eventText) {
            this.eventText = eventText;
        }

        public void setEventTypeDetailImage(String eventTypeDetailImage) {
            this.eventTypeDetailImage = eventTypeDetailImage;
        }

        public void setEventTypeDetailText(String eventTypeDetailText) {
            this.eventTypeDetailText = eventTypeDetailText;
        }

        /**
         * Stores the caller's list without copying, so later changes to that list are visible
         * through getEvents.
         */
        public void setEvents(List<MovieMetaModel.Event> events) {
            this.events = events;
        }

        public void setEventsCount(String eventsCount) {
            this.eventsCount = eventsCount;
        }

        public void setGenreCode1(String genreCode1) {
            this.genreCode1 = genreCode1;
        }

        public void setGenreCode2(String genreCode2) {
            this.genreCode2 = genreCode2;
        }

        public void setGenreCode3(String genreCode3) {
            this.genreCode3 = genreCode3;
        }

        public void setGenreTitle1(String genreTitle1) {
            this.genreTitle1 = genreTitle1;
        }

        public void setGenreTitle2(String genreTitle2) {
            this.genreTitle2 = genreTitle2;
        }

        public void setGenreTitle3(String genreTitle3) {
            this.genreTitle3 = genreTitle3;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setInclusivePackageDetailImage(String inclusivePackageDetailImage) {
            this.inclusivePackageDetailImage = inclusivePackageDetailImage;
        }

        public void setInclusivePackageDetailText(String inclusivePackageDetailText) {
            this.inclusivePackageDetailText = inclusivePackageDetailText;
        }

        public void setIsDrm(String isDrm) {
            this.isDrm = isDrm;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public void setMyCoins(String myCoins) {
            this.myCoins = myCoins;
        }

        public void setMyCoupons(String myCoupons) {
            this.myCoupons = myCoupons;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProducts(List<MovieMetaModel.Product> products) {
            this.products = products;
        }

        public void setQualitys(List<MovieMetaModel.Quality> qualitys) {
            this.qualitys = qualitys;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setRecommendTypeDetailImage(String recommendTypeDetailImage) {
            this.recommendTypeDetailImage = recommendTypeDetailImage;
        }

        public void setRecommendTypeDetailText(String recommendTypeDetailText) {
            this.recommendTypeDetailText = recommendTypeDetailText;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setResolutions(List<MovieMetaModel.Resolution> resolutions) {
            this.resolutions = resolutions;
        }

        public void setRunningTime(String runningTime) {
            this.runningTime = runningTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViewRatio(String viewRatio) {
            this.viewRatio = viewRatio;
        }

        public void setViewTime(String viewTime) {
            this.viewTime = viewTime;
        }

    }

    /**
     * Wraps one array of strings read from the singular key resolution, while the Java field is
     * named resolutions. The accessors use the singular name.
     */
    public class Resolution {

        @Expose
        @SerializedName("resolution")
        private List<String> resolutions = null;

        /**
         * Returns null rather than an empty list when the key was missing.
         */
        public List<String> getResolution() {
            return resolutions;
        }

        /**
         * Stores the given list reference, null included.
         */
        public void setResolution(List<String> resolutions) {
            this.resolutions = resolutions;
        }

    }

    /**
     * One quality option, holding three independent strings read from id, name and tag. Nothing in
     * this class ties its id to any other list, such as resolutions.
     */
    public class Quality {

        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("tag")
        private String tag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

    }

    /**
     * One purchasable offer. Amounts, period ids, day counts and the download flag are all Strings
     * kept exactly as received. Any arithmetic, such as comparing realAmount with salesAmount,
     * needs parsing by the caller and must handle null.
     */
    public class Product {

        @Expose
        @SerializedName("currencyTypeId")
        private String currencyTypeId;
        @Expose
        @SerializedName("currencyTypeName")
        private String currencyTypeName;
        @Expose
        @SerializedName("description")
        private String description;
        /**
         * Flag text, not a boolean; this class does not check which values it holds.
         */
        @Expose
        @SerializedName("downLoadYN")
        private String downLoadYN;
        @Expose
        @SerializedName("periodText")
        private String periodText;
        @Expose
        @SerializedName("periodTypeId")
        private String periodTypeId;
        @Expose
        @SerializedName("productCode")
        private String productCode;
        @Expose
        @SerializedName("productName")
        private String productName;
        @Expose
        @SerializedName("promotionId")
        private String promotionId;
        @Expose
        @SerializedName("realAmount")
        private String realAmount;
        @Expose
        @SerializedName("salesAmount")
        private String salesAmount;
        /**
         * A count in text form. Empty or absent values pass through unchanged rather than being
         * treated as zero.
         */
        @Expose
        @SerializedName("streamingDayCount")
        private String streamingDayCount;

        public String getCurrencyTypeId() {
            return currencyTypeId;
        }

        public String getCurrencyTypeName() {
            return currencyTypeName;
        }

        public String getDescription() {
            return description;
        }

        public String getDownLoadYN() {
            return downLoadYN;
        }

        public String getPeriodText() {
            return periodText;
        }

        public String getPeriodTypeId() {
            return periodTypeId;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getSalesAmount() {
            return salesAmount;
        }

        public String getStreamingDayCount() {
            return streamingDayCount;
        }

        public void setCurrencyTypeId(String currencyTypeId) {
            this.currencyTypeId = currencyTypeId;
        }

        public void setCurrencyTypeName(String currencyTypeName) {
            this.currencyTypeName = currencyTypeName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDownLoadYN(String downLoadYN) {
            this.downLoadYN = downLoadYN;
        }

        public void setPeriodText(String periodText) {
            this.periodText = periodText;
        }

        public void setPeriodTypeId(String periodTypeId) {
            this.periodTypeId = periodTypeId;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public void setSalesAmount(String salesAmount) {
            this.salesAmount = salesAmount;
        }

        public void setStreamingDayCount(String streamingDayCount) {
            this.streamingDayCount = streamingDayCount;
        }

    }

    /**
     * One entry of the events list, holding a title and its text as two strings from the keys
     * eventTitle and eventText.
     */
    public class Event {

        @Expose
        @SerializedName("eventText")
        private String eventText;
        @Expose
        @SerializedName("eventTitle")
        private String eventTitle;

        public String getEventText() {
            return eventText;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public void setEventText(String eventText) {
            this.eventText = eventText;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

    }

    /**
     * Returns null until parseResult has run, then returns the same object on repeated calls until
     * the next parse.
     */
    public MovieMeta getMovieMeta() {
        return movieMeta;
    }

    @Override
    public void parseResult() {
        // MovieMeta is not generic, so this Type equals MovieMeta.class. Gson types the nested
        // lists by their field declarations, which lets it build Resolution, Product, Quality and
        // Event elements from them.
        Type type = new TypeToken<MovieMeta>() {}.getType();
        // Uses a plain Gson instance, so Expose does not filter any field. A key missing from the
        // payload leaves that field null, and a JSON null payload leaves movieMeta null.
        movieMeta = new Gson().fromJson(super.getResult(), type);
    }
}
