/*
 * Defines a notice record with an id, time, content and read flag, annotated with types from
 * com.garradex.b.a.a; the constructors and accessors only copy values in and out.
 */
package com.garradex.bean;

import com.garradex.b.a.a.a_2;
import com.garradex.b.a.a.b_2;
import com.garradex.b.a.a.c_2;

@c_2(a = "db_notice")
public class Notice {
    @b_2(a = false)
    @a_2(a = "_id")
    public Integer id;
    @a_2(a = "time")
    public String time;
    @a_2(a = "content")
    public String content;
    @a_2(a = "isread")
    public String isread;

    public Notice() {
    }

    public Notice(Integer id, String time, String content, String isread) {
        this.id = id;
        this.time = time;
        this.content = content;
        this.isread = isread;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Unboxes the Integer id, so calling this on an object built with the no-argument constructor
     * before setId throws a NullPointerException.
     */
    public int getId() {
        return this.id.intValue();
    }

    public String getIsread() {
        return this.isread;
    }

    public String getTime() {
        return this.time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Takes a primitive int and boxes it, so this setter can never set the id back to null.
     */
    public void setId(int id) {
        this.id = Integer.valueOf(id);
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
