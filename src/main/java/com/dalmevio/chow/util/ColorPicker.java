/*
 * Maps a position to one of eleven hex colour strings written without '#', cycling through them.
 */
package com.dalmevio.chow.util;

public class ColorPicker {
	
	private static final String[] colorArray = new String[]{
		"3e546e","497882","5a7f6f","5a6a48","93895d","977557","a98375","a68686","886e78","927f90","7d7e94"
	};
	
	/**
	 * @param position
	 * @return 16进制， 如 886e78
	 */
	public static String pick(int position){
		// The index wraps around, so position 11 gives the first colour and 12 gives the second.
		return colorArray[position%colorArray.length];
	}
}
