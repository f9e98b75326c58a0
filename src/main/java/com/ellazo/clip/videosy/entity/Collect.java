/*
 * Plain holder for one saved recipe: the local row key, the recipe id as text, and the recipe's
 * name and image.
 */
package com.ellazo.clip.videosy.entity;

/**
 * A saved recipe, one row of CookingDb; id is the row's key.
 */
public class Collect {
    /**
     * Local row key; it stays 0 until CookingDb.insert or searAll sets it, and delete matches rows
     * on it.
     */
    private long id;
    /**
     * Server-side recipe id, stored in the cook_id column.
     */
    private String cookId;
    private String name;
    private String image;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCookId() {
        return cookId;
    }

    public void setCookId(String cookId) {
        this.cookId = cookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
