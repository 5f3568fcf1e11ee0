// Stand-in for the engine's plug-in class (engine stand-in; H2 does the SQL work): its presence turns on the publication features.
package jbmsPlugins;

public class Plugins {
}
