// Stand-in for the IronSource SDK's placement (an ad service, not rebuilt).
package com.ironsource.mediationsdk.model;

public class Placement {
}
