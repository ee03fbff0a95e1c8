/*
 * Keeps tag rows in the "tags" table using the database from BaseDatabase. It can build a WHERE
 * clause that matches tag names and, optionally, tagged types. It can also delete every row of one
 * type, or insert a list of tags through a single compiled statement.
 */
package com.freshchat.consumer.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.freshchat.consumer.sdk.beans.Tag;
import com.freshchat.consumer.sdk.db.table.TagTable;
import com.freshchat.consumer.sdk.util.StringUtils;

import java.util.List;

public class TagStore extends BaseDatabase {

  private Context appContext;

  public TagStore(Context context) {
    super(context);
    appContext = context.getApplicationContext();
  }

  /**
   * Callers must bind exactly length name arguments, while the type codes are written inline as
   * quoted integers.
   */
  public static String buildSelection(int length, Tag.TaggedType... taggedTypes) {
    // A zero length returns null even when types are given.
    if (length == 0) {
      // No conditions
      return null;
    }
    StringBuilder sb = new StringBuilder();
    sb.append("name IN (");
    sb.append(StringUtils.joinRepeated("?", ",", length));
    sb.append(")");
    if (taggedTypes != null && taggedTypes.length > 0) {
      sb.append(" AND tagged_type IN (");
      // The prefix is empty for the first type and a comma after it, so one type with code 3 gives
      // "3" and two give "3","4".
      String prefix = "";
      for (Tag.TaggedType type : taggedTypes) {
        sb.append(prefix);
        sb.append("\"");
        sb.append(type.asInt());
        sb.append("\"");
        prefix = ",";
      }
      sb.append(")");
    }
    return sb.toString();
  }

  /*
   * Delete all tags with taggedType = <type>
   */
  public void deleteByType(Tag.TaggedType type) {
    SQLiteDatabase db = getDatabase();
    db.delete("tags", "tagged_type = ? ", new String[] {Integer.toString(type.asInt())});
  }

  /*
   * inserts tags
   */
  public void insertTags(List<Tag> tags) {
    String query = new TagTable().getInsertQuery();
    SQLiteDatabase db = getDatabase();
    // The statement is compiled once and reused for each tag.
    SQLiteStatement insertTagQuery = db.compileStatement(query);
    // A null statement means nothing is inserted.
    if (insertTagQuery == null) {
      return;
    }
    for (int i = 0; i < tags.size(); i++) {
      Tag tag = tags.get(i);
      insertTagQuery.clearBindings();
      insertTagQuery.bindString(1, tag.getTagName());
      insertTagQuery.bindString(2, tag.getTaggedItemId());
      // The item type is stored as its integer code in text form, the same form deleteByType
      // binds.
      insertTagQuery.bindString(3, Integer.toString(tag.getTaggedItemType().asInt()));
      insertTagQuery.execute();
    }
    closeStatement(insertTagQuery);
  }
}
