/*
 * Holds two long balances, gold and silver, that start at 0 and are read and replaced through
 * plain accessors with no range checks.
 */
package com.valravo.popclient.model;

public final class Account {
	
		private long gold;
		
		private long silver;

		public final long getGold() {
			return gold;
		}

		public final void setGold(long gold) {
			this.gold = gold;
		}

		public final long getSilver() {
			return silver;
		}

		public final void setSilver(long silver) {
			this.silver = silver;
		}

		@Override
		public final String toString() {
			return "Account [gold=" + gold + ", silver=" + silver + "]";
		}
		
}
