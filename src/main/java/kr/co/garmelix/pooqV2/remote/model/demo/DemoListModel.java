/*
 * Mutable holder that pairs a display name with a Class object; both stay null until their setters
 * are called.
 */
package kr.co.garmelix.pooqV2.remote.model.demo;

public class DemoListModel {
    Class<?> activity;
    String name;

    public Class<?> getActivity() {
        return activity;
    }

    public String getName() {
        return name;
    }

    public void setActivity(Class<?> activity) {
        this.activity = activity;
    }

    public void setName(String name) {
        this.name = name;
    }

}
