/*
 * Carries an asset type code and an optional URL of the asset now in use.
 */
package cn.lansarex.commlib.event

class DressChangeEvent(val assetsType: Int, val useAssetsUrl: String?)
