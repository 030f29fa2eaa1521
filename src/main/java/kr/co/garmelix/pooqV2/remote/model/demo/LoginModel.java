/*
 * Turns the result payload held by the ApiResultModel base into a User object. parseResult
 * deserializes it with Gson and stores it in user, which getUser then returns. Each User field is
 * a String filled from the JSON key named in its SerializedName annotation, so cIp lands in cip.
 * Until parseResult runs, getUser returns null.
 */
package kr.co.garmelix.pooqV2.remote.model.demo;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kr.co.garmelix.pooqV2.base.ApiResultModel;

public class LoginModel extends ApiResultModel {
    private User user;

    public class User {

        @Expose
        @SerializedName("adultAge")
        private String adultAge;
        @Expose
        @SerializedName("age")
        private String age;
        @Expose
        @SerializedName("ageVerificationDate")
        private String ageVerificationDate;
        @Expose
        @SerializedName("cIp")
        private String cip;
        @Expose
        @SerializedName("credential")
        private String credential;
        @Expose
        @SerializedName("uno")
        private String uno;

        public String getAdultAge() {
            return adultAge;
        }

        public String getAge() {
            return age;
        }

        public String getAgeVerificationDate() {
            return ageVerificationDate;
        }

        public String getCIp() {
            return cip;
        }

        public String getCredential() {
            return credential;
        }

        public String getUno() {
            return uno;
        }

        public void setAdultAge(String adultAge) {
            this.adultAge = adultAge;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAgeVerificationDate(String ageVerificationDate) {
            this.ageVerificationDate = ageVerificationDate;
        }

        public void setCIp(String cip) {
            this.cip = cip;
        }

        public void setCredential(String credential) {
            this.credential = credential;
        }

        public void setUno(String uno) {
            this.uno = uno;
        }
    }

    public User getUser() {
        return user;
    }

    @Override
    public void parseResult() {
        // User has no type parameters, so this Type is the same as User.class. A plain Gson
        // instance does not filter on Expose, so the SerializedName keys alone decide the mapping.
        Type type = new TypeToken<User>() {}.getType();
        // Each call replaces any earlier user. A JSON null payload leaves user null, and absent
        // keys leave the matching User fields null.
        user = new Gson().fromJson(super.getResult(), type);
    }
}
