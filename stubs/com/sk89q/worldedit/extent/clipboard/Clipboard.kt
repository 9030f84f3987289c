/* Stand-in for WorldEdit's Clipboard. */
package com.sk89q.worldedit.extent.clipboard

interface Clipboard
