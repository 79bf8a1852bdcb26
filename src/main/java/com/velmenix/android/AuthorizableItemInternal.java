package com.velmenix.android;

import java.util.List;

import org.json.JSONObject;

// Internal (package-private) interface for all authorizable items.
interface AuthorizableItemInternal extends AuthorizableItem {
  // Update the embed tokens based on the given metaData.
  public Constants.ReturnState update(JSONObject metaData);

  // Get an array of embed codes that needs to be authorized.
  public List<String> embedCodesToAuthorize();
}
