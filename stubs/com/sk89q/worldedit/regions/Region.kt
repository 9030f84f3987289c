/* Stand-in for WorldEdit's Region. */
package com.sk89q.worldedit.regions

interface Region
