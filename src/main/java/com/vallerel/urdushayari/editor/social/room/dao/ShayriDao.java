package com.vallerel.urdushayari.editor.social.room.dao;

import androidx.room.Dao;

/**
 * Access to saved poems in UrduShayriDB. No queries are used yet.
 */
@Dao
public interface ShayriDao {
}
