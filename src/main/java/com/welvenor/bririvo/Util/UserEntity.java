/*
 * Copies one user's id, nickname, email and level into a Parcel and back; writeToParcel and the
 * Parcel constructor must use the same order, an int then three strings, and CREATOR is how the
 * platform rebuilds instances and arrays.
 */
package com.welvenor.bririvo.Util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One opponent of a multi-game request, carried between pages as a Parcelable.
 */
public class UserEntity implements Parcelable
{
	public int id;
	public String nickname;
	public String email;
	public String level;

	public UserEntity(int pId, String pNickname, String pEmail, String pLevel)
	{
		id = pId;
		nickname = pNickname;
		email = pEmail;
		level = pLevel;
	}

	public UserEntity(Parcel in)
	{
		// Java evaluates arguments left to right, which is what keeps these reads in write order.
		this(in.readInt(), in.readString(), in.readString(), in.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(nickname);
		dest.writeString(email);
		dest.writeString(level);
	}

	public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
		@Override
		public UserEntity createFromParcel(Parcel in) {
			return new UserEntity(in);
		}

		@Override
		public UserEntity[] newArray(int size) {
			return new UserEntity[size];
		}
	};
}
