/*
 * A single static slot: it is null until HomeActivity.onCreate runs and is replaced on each
 * launch.
 */
package com.lanmero.util;

import com.lanmero.database.NewExternalDBHelper;

/**
 * Holds the database helper that HomeActivity opens at start; every screen queries through it.
 */
public class AndroidUtil
{
	public static NewExternalDBHelper newexternalDb;
}
