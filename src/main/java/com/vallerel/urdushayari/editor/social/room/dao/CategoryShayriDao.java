package com.vallerel.urdushayari.editor.social.room.dao;

import androidx.room.Dao;

/**
 * Access to poem categories in UrduShayriDB. No queries are used yet.
 */
@Dao
public interface CategoryShayriDao {
}
