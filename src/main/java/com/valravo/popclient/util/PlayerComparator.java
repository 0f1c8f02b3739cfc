/*
 * Orders Player objects by ascending rank for PlayerSorter.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.model.Player;

import java.util.Comparator;

final class PlayerComparator implements Comparator {
	PlayerComparator(PlayerSorter sorter) {
		this.owner = sorter;
	}

	final PlayerSorter owner;

	@Override
	public int compare(Object lhs, Object rhs) {
		Player p1 = (Player) lhs;
		Player p2 = (Player) rhs;
		// Integer.compareTo avoids the overflow that subtracting ranks could cause. Ranks 3 and 1
		// give a positive result, so the rank-1 player sorts first.
		return Integer.valueOf(p1.getRank()).compareTo(Integer.valueOf(p2.getRank()));
	}

}
