/*
 * Static entry points the game calls on menu, pause, shop, win, lose, quit, level-start, rate and
 * more-games events, each forwarding to the running activity through its static kkks field. Win
 * and lose go through the game-over counter, and menu, pause, shop and level start try one
 * interstitial directly.
 */
package com.King.Fighting;

import arcade.ninja.fighter.FightingKing;

public class interaction {
	
	public static void Menustart() {
		FightingKing.kkks.showadmobAds() ;
	}
	
	public static void gamerate() {
		FightingKing.kkks.gamerates();		
	}
	
	public static void gamemore() {
		FightingKing.kkks.gamemores();
	}
	
	
	public static void gamepause() {
		FightingKing.kkks.showadmobAds() ;
	}

	public static void gameshop() {
		FightingKing.kkks.showadmobAds() ;
		
	}

	public static void gamewin() {
		FightingKing.kkks.showallads();
	}
	 public static void gamelose() {
		 FightingKing.kkks.showallads();
		}

	public static void	 gamequit() {
		FightingKing.kkks.game_exits();
		}
	
	 /**
	  * stage is not used; every level start makes the same ad attempt.
	  */
	 public static void levelstart(int stage) {		 
			FightingKing.kkks.showadmobAds();
		 }
	
}
