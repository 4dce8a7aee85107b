package app.location5

/**
 * What SharedLocationHolder keeps for the process: the object that App.onCreate makes with the
 * injected session and settings bindings (app.injector.InjectedScreen).
 */
interface LocationData
