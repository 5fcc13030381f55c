/*
 * Factory contract that chooses which LocationSource backend to use.
 */
package pl.welrira.roger.location

interface LocationSourceProvider {
    fun provideLocationSource(): LocationSource
}
