/*
 * Holds an item's numeric id, name and text in public fields, all filled by the constructor.
 */
package com.welvenor.bririvo.Util;

public class ItemBuyClass {
	
	public ItemBuyClass(int _id, String _item_name, String _item_text) {
		this._id = _id;
		this._item_name = _item_name;
		this._item_text = _item_text;
	}
	
	public int _id;
    public String _item_name;
    public String _item_text;
}
