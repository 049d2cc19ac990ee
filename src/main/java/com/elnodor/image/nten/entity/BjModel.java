package com.elnodor.image.nten.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A note (LitePal model, table "bjmodel"): image path, text and date; id is set by save().
 */
public class BjModel extends LitePalSupport implements Serializable {
    public long id;
    public String img;
    public String leirong;
    public String date;
}
