/*
 * Makes an HttpCookie storable with Java serialization, since HttpCookie is not Serializable
 * itself. writeObject writes the cookie's attributes one by one, and readObject reads them back in
 * the same order into a new HttpCookie. getCookie then returns that rebuilt cookie in place of the
 * original.
 */
package com.quavirel.network.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableCookie implements Serializable {

    private static final long serialVersionUID = 6374381828722046732L;
    /**
     * Transient because its contents are written by hand. After deserialization this final field
     * is left null, since the constructor does not run, so the rebuilt cookie lives in
     * clientCookie.
     */
    private transient final HttpCookie cookie;
    private transient HttpCookie clientCookie;

    public SerializableCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    public HttpCookie getCookie() {
        HttpCookie bestCookie = cookie;
        if (clientCookie != null) bestCookie = clientCookie;
        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        HttpCookie cookie = getCookie();
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeBoolean(cookie.getDiscard());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeBoolean(cookie.getSecure());
        out.writeInt(cookie.getVersion());
    }

    /**
     * Reads must match writeObject's order and types exactly; swapping any two would shift every
     * later attribute into the wrong setter or fail the cast.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        clientCookie = new HttpCookie(name, value);
        clientCookie.setComment((String) in.readObject());
        clientCookie.setCommentURL((String) in.readObject());
        clientCookie.setDiscard(in.readBoolean());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setMaxAge(in.readLong());
        clientCookie.setPath((String) in.readObject());
        clientCookie.setPortlist((String) in.readObject());
        clientCookie.setSecure(in.readBoolean());
        clientCookie.setVersion(in.readInt());
    }
}
