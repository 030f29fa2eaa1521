/*
 * Event value carrying a ContentType, an int position and an untyped payload; the constructor sets
 * all three and the class only reads them afterwards.
 */
package kr.co.garmelix.pooqV2.utils.eventbus;

import com.quarania.wvbusiness.definition.ContentType;

public class ContentEvent {
    private ContentType contentType;
    private int position;
    private Object payload;

    public ContentEvent(ContentType contentType, int position, Object payload) {
        this.contentType = contentType;
        this.position = position;
        this.payload = payload;
    }

    /**
     * The payload is typed Object, so receivers must cast it to whatever the sender passed in.
     */
    public Object getPayload() {
        return payload;
    }

    public int getPosition() {
        return position;
    }

    public ContentType getContentType() {
        return contentType;
    }
}
