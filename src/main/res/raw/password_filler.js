(function() {
  var token = 'PARAM_JAVA_TO_JS_TOKEN';
  var credentials = JSON.parse("PARAM_CREDENTIALS");
  function fill() {
    if (!credentials.length) return;
    var saved = credentials[0];
    var passwords = document.querySelectorAll('input[type=password]');
    for (var i = 0; i < passwords.length; i++) {
      var password = passwords[i];
      if (password.value) continue;
      var inputs = password.form ? password.form.querySelectorAll('input') : document.querySelectorAll('input');
      var user = null;
      for (var j = 0; j < inputs.length && inputs[j] !== password; j++) {
        var type = (inputs[j].type || 'text').toLowerCase();
        if (type === 'text' || type === 'email' || type === 'tel') user = inputs[j];
      }
      if (user && !user.value && saved.username) user.value = saved.username;
      if (saved.password) password.value = saved.password;
    }
  }
  window['PARAM_USER_INTERACTION_CB'] = function(t) { if (t === token) fill(); };
  window['PARAM_PAGE_LOAD_STARTED_CB'] = function(t) { if (t === token) credentials = []; };
  fill();
})();
