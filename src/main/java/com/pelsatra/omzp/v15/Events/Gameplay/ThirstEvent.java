/*
 * Tracks each player's thirst in ThirstConfig's shared configuration under PlayerThirst.<name>,
 * with the keys Thirst, ReduceAt (the epoch millisecond when the next drop is due) and Remaining
 * (milliseconds left at quit), and shows thirst as the player's experience level. A repeating task
 * and the move handler both lower Thirst by one once ReduceAt has passed, then push ReduceAt
 * ThirstSpeed seconds ahead. Joining, drinking and respawning set Thirst and restart that
 * countdown. ThirstConfig.setup() must run before construction, and nothing here saves the file.
 */
package com.pelsatra.omzp.v15.Events.Gameplay;

import com.pelsatra.omzp.OMZP;
import com.pelsatra.omzp.v15.Config.Gameplay.ThirstConfig;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class ThirstEvent implements Listener{
	OMZP plugin;
	
	public ThirstEvent (OMZP plugin) {
		
		// The repeat period of ThirstDamageDelay times 20 ticks is read once here; with the
		// default of 1 the task runs every 20 ticks, about once a second, and later edits to the
		// value don't change it.
		this.plugin = plugin;
		
		// Every ThirstDamageDelay seconds: lower thirst when due, sync the level bar and damage players with no thirst left
        plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
        public void run()
        {
            for (Player p : plugin.getServer().getOnlinePlayers()) {
            	
                // A player with no ReduceAt entry reads as 0, so the first run lowers their thirst
                // at once.
                if (ThirstConfig.getConfig().getLong("PlayerThirst." + p.getName() + ".ReduceAt") <= System.currentTimeMillis())
                {
                	// With ThirstSpeed 45 the next drop is due 45000 ms from now, and Thirst is
                	// never lowered below zero.
                	ThirstConfig.getConfig().set("PlayerThirst." + p.getName() + ".ReduceAt", (System.currentTimeMillis() + (ThirstConfig.getConfig().getInt("ThirstSpeed") * 1000)));
                    if (ThirstConfig.getConfig().getInt("PlayerThirst." + p.getName() + ".Thirst") > 0)
                    {
                    	ThirstConfig.getConfig().set("PlayerThirst." + p.getName() + ".Thirst", ThirstConfig.getConfig().getInt("PlayerThirst." + p.getName() + ".Thirst") - 1);
                    }
                }
                // The experience level is overwritten on each run, so it shows the stored Thirst
                // rather than earned experience.
                p.setLevel(ThirstConfig.getConfig().getInt("PlayerThirst." + p.getName() + ".Thirst"));
                // At level zero the player takes ThirstDamage on every run of this task, which
                // repeats every ThirstDamageDelay seconds.
                if (p.getLevel() == 0)
                {
                    p.damage(ThirstConfig.getConfig().getInt("ThirstDamage"));
                }
            }
		}
        }, 0, ThirstConfig.getConfig().getInt("ThirstDamageDelay") * 20);
		
	}
	@EventHandler(ignoreCancelled = true)
	public void onPlayerJoin(PlayerJoinEvent e)
	 {
	        // A null Thirst means the player has no record yet, so they start at ThirstDefault
	        // with a full ThirstSpeed countdown.
	        if (ThirstConfig.getConfig().getString("PlayerThirst." + e.getPlayer().getName() + ".Thirst") == null)
	        {
	        	ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".Thirst", ThirstConfig.getConfig().getInt("ThirstDefault"));
	        	ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".ReduceAt", System.currentTimeMillis() + (ThirstConfig.getConfig().getInt("ThirstSpeed") * 1000));
	        	ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".Remaining", ThirstConfig.getConfig().getInt("ThirstSpeed") * 1000);
	        }
	        else
	        {
	            // A returning player resumes the countdown saved at quit: with Remaining 12000,
	            // ReduceAt becomes now plus 12000 ms, so offline time isn't counted. A negative
	            // Remaining puts ReduceAt in the past, and the next check lowers thirst.
	            e.getPlayer().setLevel(ThirstConfig.getConfig().getInt("PlayerThirst." + e.getPlayer().getName() + ".Thirst"));
	            ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".ReduceAt", ThirstConfig.getConfig().getInt("PlayerThirst." + e.getPlayer().getName() + ".Remaining") + System.currentTimeMillis());
	            ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".Remaining", ThirstConfig.getConfig().getInt("ThirstSpeed") * 1000);
	        }
	 }   
	@EventHandler(ignoreCancelled = true)
	public void onPlayerQuit(PlayerQuitEvent e)
	{
		// Thirst is taken from the level, which the handlers keep in step with it, and Remaining
		// is the time left until ReduceAt.
		ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".Thirst", e.getPlayer().getLevel());
	    ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".Remaining", ThirstConfig.getConfig().getLong("PlayerThirst." + e.getPlayer().getName() + ".ReduceAt") - System.currentTimeMillis());
	}
	@EventHandler(ignoreCancelled = true)
	public void onPlayerItemConsume(PlayerItemConsumeEvent e)
	{
		// Only potion items with durability 0 restore thirst.
		if (e.getItem().getType() == Material.POTION && e.getItem().getDurability() == 0)
	    {
	    	// Thirst is capped at ThirstMax. With Max 20 and Renew 20, Thirst 15 goes to 20; with
	    	// Renew 10, Thirst 5 goes to 15.
	    	if (ThirstConfig.getConfig().getInt("PlayerThirst." + e.getPlayer().getName() + ".Thirst") + ThirstConfig.getConfig().getInt("ThirstRenew") >= ThirstConfig.getConfig().getInt("ThirstMax"))
	    	{
	    		ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".Thirst", ThirstConfig.getConfig().getInt("ThirstMax"));
	    	}
	    	else
	    	{
	    		ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".Thirst", ThirstConfig.getConfig().getInt("PlayerThirst." + e.getPlayer().getName() + ".Thirst") + ThirstConfig.getConfig().getInt("ThirstRenew"));
	    	}
	        e.getPlayer().setLevel(ThirstConfig.getConfig().getInt("PlayerThirst." + e.getPlayer().getName() + ".Thirst"));
	        // Drinking restarts the full ThirstSpeed countdown.
	        ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".ReduceAt", System.currentTimeMillis() + (ThirstConfig.getConfig().getInt("ThirstSpeed") * 1000));
	    }
	}
	@EventHandler(ignoreCancelled = true)
	public void onPlayerMove(PlayerMoveEvent e)
	{
		 // Does the task's decrement on each move. Both paths advance ReduceAt, so a player is
		 // lowered once per interval, whichever path runs first.
		 if (ThirstConfig.getConfig().getLong("PlayerThirst." + e.getPlayer().getName() + ".ReduceAt") <= System.currentTimeMillis())
	     {
			 ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".ReduceAt", (System.currentTimeMillis() + (ThirstConfig.getConfig().getInt("ThirstSpeed") * 1000)));
	         if (ThirstConfig.getConfig().getInt("PlayerThirst." + e.getPlayer().getName() + ".Thirst") > 0)
	         {
	         	ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".Thirst", ThirstConfig.getConfig().getInt("PlayerThirst." + e.getPlayer().getName() + ".Thirst") - 1);
	         }
	     }
		 e.getPlayer().setLevel(ThirstConfig.getConfig().getInt("PlayerThirst." + e.getPlayer().getName() + ".Thirst"));
	}
	@EventHandler(ignoreCancelled = true)
	public void onPlayerRespawn(PlayerRespawnEvent e)
	{
		// Respawning resets Thirst to ThirstDefault and restarts the countdown, and leaves
		// Remaining as it was.
		ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".Thirst", ThirstConfig.getConfig().getInt("ThirstDefault"));
	    ThirstConfig.getConfig().set("PlayerThirst." + e.getPlayer().getName() + ".ReduceAt", System.currentTimeMillis() + (ThirstConfig.getConfig().getInt("ThirstSpeed") * 1000));
	    e.getPlayer().setLevel(ThirstConfig.getConfig().getInt("PlayerThirst." + e.getPlayer().getName() + ".Thirst"));
	}
}
